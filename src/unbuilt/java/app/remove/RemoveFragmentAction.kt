/*
 * A callable action whose behaviour is chosen by an integer kind fixed at construction. Depending
 * on the kind, it resets the remove view model, calls c0_2.g on the fragment, or tracks an
 * analytics event. For any other kind, it loads a banner into the fragment's bannerAd container or
 * hides that container.
 */
package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import android.view.View
import androidx.lifecycle.q1_2
import app.ads.AdState2
import app.ads2.AppUtils
import app.analytics.AppEvent
import app.dispatch2.SwitchFunction
import yp.c0_2

class RemoveFragmentAction(
    private val fragment: RemoveFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> {
                fragment.removeViewModel.reset()
            }
            0, 1 -> {
                c0_2.g(fragment)
            }
            2 -> {
                fragment.analytics.track(AppEvent("DiscardDialogNative", "shown", 17))
            }
            3 -> {
                fragment.javaClass
            }
            else -> {
                // Without an attached activity, nothing is loaded or hidden.
                val ctx = fragment.activity ?: return
                val container = fragment.binding!!.bannerAd
                val dismissCallback = SwitchFunction.forKind19
                if (AppUtils.canShowAds(ctx)) {
                    val tracker = AdState2.tracker
                    // A banner is requested only when tracker.inApp is false and at least one
                    // banner flag is set. Returning then skips hiding the container.
                    if (!tracker.inApp && (tracker.removeAdmobBanner || tracker.removeFacebookBanner)) {
                        q1_2.g(
                            ctx,
                            container,
                            tracker.removeAdmobBanner,
                            tracker.removeFacebookBanner,
                            AppUtils.collapsibleType(tracker.isRemoveBannerCollapsible),
                            AdState2.tracker.isRemoveBannerCollapsibleDown,
                            dismissCallback,
                        )
                        return
                    }
                }
                // This is reached when ads cannot be shown or no banner flag applies.
                container.setVisibility(View.GONE)
            }
        }
    }
}
