/*
 * Listens to ViewPager2 page events in one of two modes fixed at construction. In kind 0 it steers
 * a PurchaseFragment's carousel: a user drag cancels the fragment's pending job, and a page
 * selection records the position and launches that page. An idle state reached after a drag with
 * no selection relaunches from the recorded count. In kind 1 it passes each event to every
 * callback in its list, in list order.
 */
package app.premium;

import ai.prinolix.photoeditor.ui.detail.PurchaseFragment;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import androidx.viewpager2.widget.ViewPager2;

import kotlinx.coroutines.Job;

// Kind 0 drives a PurchaseFragment's pager; kind 1 forwards every event to a list of callbacks
public final class CallbackDispatcher extends ViewPager2.OnPageChangeCallback {

    /**
     * Either the PurchaseFragment (kind 0) or an ArrayList of OnPageChangeCallback (kind 1); every
     * method casts it according to kind.
     */
    public final Object target;

    public final int kind;

    public CallbackDispatcher(PurchaseFragment fragment) {
        super();
        target = fragment;
        kind = 0;
    }

    public CallbackDispatcher() {
        super();
        // 3 is only the starting capacity; the list can grow past it.
        target = new ArrayList(3);
        kind = 1;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

        final int calcState = kind;

        final Object callbacks = target;

        switch (calcState) {

            case 0:

                PurchaseFragment purchaseFragment = (PurchaseFragment) callbacks;

                // 1 is ViewPager2.SCROLL_STATE_DRAGGING: the user has taken over, so the flag is
                // set and any scheduled page launch is cancelled.
                if (state == 1) {

                    purchaseFragment.setInitialized(true);

                    final Job pendingJob = purchaseFragment.getPendingJob();

                    if (pendingJob != null) {

                        pendingJob.cancel(null);
                    }

                    return;

                }

                PurchaseFragment purchaseFragment2 = (PurchaseFragment) callbacks;

                // 0 is SCROLL_STATE_IDLE. onPageSelected clears the flag, so this relaunches from
                // getCount() only after a drag that no selection followed. For example, a swipe
                // from page 2 that snaps back to page 2.
                if (purchaseFragment2.getInitialized() && state == 0) {

                    PurchaseFragment.launchPage(purchaseFragment2, purchaseFragment2.getCount());
                    return;

                }

                // Other states, such as settling, change nothing.
                return;

            default:

                try {

                    // An empty list turns every event into a no-op.
                    final Iterator iterator = ((List) callbacks).iterator();

                    while (iterator.hasNext()) {

                        final ViewPager2.OnPageChangeCallback callback = (ViewPager2.OnPageChangeCallback) iterator.next();

                        callback.onPageScrollStateChanged(state);
                    }

                    return;

                } catch (final ConcurrentModificationException e) {

                    // ArrayList's iterator fails fast if a callback adds or removes a callback
                    // during the loop; the error is rethrown as IllegalStateException with a
                    // clearer message.
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);

                }

        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (kind) {
            case 0:
                // Scroll offsets play no part in kind 0.
                return;
            default:
                try {
                    Iterator it = ((List) target).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public final void onPageSelected(int position) {

        final int type = kind;

        final Object obj = target;

        switch (type) {

            case 0:

                PurchaseFragment fragment = (PurchaseFragment) obj;

                // The position is stored first so that a later idle relaunch or slider release
                // resumes from this page.
                fragment.setCount(position);

                // Clearing the flag stops the idle branch of onPageScrollStateChanged from
                // launching again after this selection.
                fragment.setInitialized(false);

                PurchaseFragment.launchPage(fragment, position);
                return;

            default:

                try {

                    final Iterator it = ((List) obj).iterator();

                    while (it.hasNext()) {

                        final ViewPager2.OnPageChangeCallback callback = (ViewPager2.OnPageChangeCallback) it.next();

                        callback.onPageSelected(position);
                    }

                    return;

                } catch (final ConcurrentModificationException e) {

                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);

                }

        }
    }
}
