package app.premium;

import ai.prinolix.photoeditor.ui.detail.PurchaseFragment;

import ai.prinolix.photoeditor.custom.compare.CompareSeekListener;

/**
 * Only stores the fragment it was created for.
 */
public final class FragmentCallback implements CompareSeekListener {

    public final PurchaseFragment fragment;

    public FragmentCallback(PurchaseFragment thisPurchaseFragment) {
        super();
        this.fragment = thisPurchaseFragment;
    }

    /** The user started dragging a before/after slider: the carousel stops and its hint goes. */
    @Override
    public final void onMovementStarted(float percent) {
        kotlinx.coroutines.Job pendingJob = fragment.getPendingJob();
        if (pendingJob != null) {
            pendingJob.cancel(null);
        }
        new HideCarouselHint(fragment).invoke();
    }

    /** The slider was let go: the carousel goes on from the page it shows. */
    @Override
    public final void onMovementEnded(float percent) {
        PurchaseFragment.launchPage(fragment, fragment.getCount());
    }
}
