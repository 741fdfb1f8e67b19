/*
 * Runs one fragment action, chosen by an integer code, when it is invoked. Codes 0 and 1 both call
 * yp.c0_2.g with the fragment, 2 logs that the discard dialog was shown, 3 does nothing, 4
 * dismisses through the shared view model, and any other code sets up the banner ad.
 */
package app.watermark.tasks

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import android.view.View
import app.analytics.AppEvent
import app.ads2.AppUtils
import app.ads.AdState2
import banner.BannerCallback

class WatermarkSwitchAction(private val c: WatermarkFragment, private val action: Int) : () -> Unit {

    private fun perform() {
        when (action) {
            0 -> yp.c0_2.g(c)
            1 -> yp.c0_2.g(c)
            2 -> c.analytics.log(AppEvent("DiscardDialogNative", "shown"))
            3 -> Unit
            4 -> c.sharedViewModel.onDismiss()
            else -> {
                val activity = c.activity
                // When no activity is attached, nothing happens, and the banner container is not
                // hidden either.
                if (activity != null) {
                    val container = c.binding!!.bannerAd
                    val callBack = BannerCallback.DEFAULT
                    // Banner is shown only when ads are allowed, the user has no in-app purchase and a network is enabled.
                    if (AppUtils.canShowAds(activity)) {
                        val tracker = AdState2.tracker
                        if (!tracker.inApp) {
                            val admobBanner = tracker.waterMarkAdmobBanner
                            // At least one banner flag must be set; the collapsible options are
                            // read from the tracker.
                            if (admobBanner || tracker.waterMarkFacebookBanner) {
                                androidx.lifecycle.q1_2.g(
                                    activity,
                                    container,
                                    admobBanner,
                                    tracker.waterMarkFacebookBanner,
                                    AppUtils.isCollapsible(tracker.isWaterMarkBannerCollapsible),
                                    AdState2.tracker.isWaterMarkBannerCollapsibleDown,
                                    callBack
                                )
                                // Returning here skips the GONE below, so the container stays
                                // visible only when a banner is requested.
                                return
                            }
                        }
                    }
                    // This is reached when ads are not allowed, when there is an in-app purchase
                    // or when no banner flag is set.
                    container.visibility = View.GONE
                }
            }
        }
    }

    override fun invoke() {
        perform()
    }

}
