package app.premium;

import ai.prinolix.photoeditor.ui.detail.PurchaseFragment;

import app.tasks.CompareSeekListener;

/**
 * Only stores the fragment it was created for.
 */
public final class FragmentCallback implements CompareSeekListener {

    public final PurchaseFragment fragment;

    public FragmentCallback(PurchaseFragment thisPurchaseFragment) {
        super();
        this.fragment = thisPurchaseFragment;
    }
}
