/*
 * Forwards each event to three trackers in a fixed order, after filtering out a few event keys.
 */
package app.analytics2

import app.analytics.NamedBundle
import app.billing.callback.PurchaseCallback

class CompositeAnalytics(
    private val amplitudeAnalytics: SdkEventTracker,
    private val googleAnalytics: SdkEventTracker,
    private val appsFlyerAnalytics: AppsFlyerTracker,
    metaAnalytics: FacebookEventLogger,
) : PurchaseCallback {

    override fun onResult(event: NamedBundle) {
        // Keys screenView, Rating, InterstitialAd, EnhanceTutorial and MediaPermission return
        // early, so no tracker sees them.
        when (event.key) {
            "screenView","Rating",
            "InterstitialAd","EnhanceTutorial",
            "MediaPermission" -> return
        }
        amplitudeAnalytics.onResult(event)
        googleAnalytics.onResult(event)
        appsFlyerAnalytics.onResult(event)
    }
}
