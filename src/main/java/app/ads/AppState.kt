package app.ads

import ads.AdManager
import ads.ScreenAdConfig

/**
 * The ad state as the share screens read it: the ad configuration (AdState2.tracker) and whether
 * an interstitial is on screen (AdState2.interstitialShowing).
 */
object AppState {
    val adConfig: ScreenAdConfig get() = AdManager.config

    var interstitialShowing: Boolean
        get() = AdState2.interstitialShowing
        set(value) {
            AdState2.interstitialShowing = value
        }
}
