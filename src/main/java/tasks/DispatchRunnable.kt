/*
 * Runs one of two actions chosen by kind. For kind 13 it decides whether to load or show a splash
 * ad, and reports false through a SplashCallback whenever it will not. For any other kind it shows
 * an AppOpenAd that has already loaded. target and payload must have the types each branch casts
 * them to, or run throws ClassCastException.
 */
package tasks

import app.ads2.AdDisplayHelper
import app.ads2.AppUtils
import app.ads.AdState
import app.ads.AdState2
import app.ads.FullScreenShowCallback
import app.ads.SplashOpenAdLoadCallback
import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.mirator.galnorio.ui.splash.SplashFragment
import splash.SplashCallback

class DispatchRunnable(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            13 -> {
                val context = target as FragmentActivity
                val callback = payload as SplashFragment
                val cb = SplashCallback(callback, 0)
                // The network check runs first, so with no connection no config flag is read and
                // the callback gets false at once.
                if (!AppUtils.isNetworkAvailable(context)) {
                    Log.d("AdMobKey", "loadSplashAds: no inter net "); cb.invoke(false); return
                }
                val config = AdState2.tracker
                // Branches are tried in order, so a disabled splash open ad falls through to the
                // interstitial flag before the AdMob and inApp flags are checked; an interstitial
                // can be shown even when those flags would block an open ad.
                when {

                    !config.isSplashOpenEnable -> {
                        when {
                            config.isSplashInterEnable -> AdDisplayHelper.showAppInterstitialAd(context, cb)
                            else -> cb(false)
                        }
                    }

                    !config.isAdmobEnabled -> {
                        Log.d("AdMobKey", "loadSplashAds:admob off ha"); cb.invoke(false)
                    }

                    config.inApp -> {
                        Log.d("AdMobKey", "loadSplashAds: user premium ha"); cb.invoke(false)
                    }

                    AppUtils.canLoadAd(context) -> {
                        // The other branch of run dismisses this dialog before it shows an ad.
                        AdDisplayHelper.showAdLoadingDialog(context)
                        AppOpenAd.load(
                            context,
                            AdState2.tracker.splashOpenAdId,
                            AdState.adRequest,
                            SplashOpenAdLoadCallback(context, cb))
                    }

                    else -> cb(false)
                }
            }

            else -> {
                // The roles are swapped from the kind 13 branch: target is the ad and payload is
                // the activity.
                val appOpenAd = target as AppOpenAd
                val activity = payload as Activity
                AdDisplayHelper.dismissAdLoadingDialog()
                val showCallback = FullScreenShowCallback(activity, 0)
                // The content callback is attached before show is called, so it is in place when
                // the ad appears.
                appOpenAd.fullScreenContentCallback = showCallback
                appOpenAd.show(activity)
            }
        }
    }
}
