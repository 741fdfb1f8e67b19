/*
 * Reacts to banner ad events for one container. On load it moves the AdView into the container and
 * makes the container visible. On a failed load it may request another banner through AdManager,
 * and on a click it sets AdState2.adClicked. Other events are only logged.
 */
package app.ads

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    private val showOnFail: Boolean,
    activity: FragmentActivity,
    private val container: FrameLayout,
    private val bannerView: AdView
): AdListener() {
    private val context: Context = activity

    override fun onAdClosed() {
        Log.d("AdMobKey", "onAdClosed: banner collaps")
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        Log.d("AdMobKey", "onAdFailedToLoad: banner failed ${p0.message}")
        // A retry happens only when the tracker's isFbEnabled flag is set and the caller asked for
        // it with showOnFail. Otherwise a failed banner leaves the container unchanged.
        if (AdState2.tracker.isFbEnabled && showOnFail) {
            AdManager.loadBannerAd(context, container)
        }
    }

    override fun onAdImpression() {
        Log.d("AdMobKey", "onAdImpression: banner")
    }

    override fun onAdLoaded() {
        val bannerView = bannerView
        val parent = bannerView.parent
        // A view can have only one parent, so the banner is detached from any earlier parent
        // before addView, and that old parent is then emptied too.
        if (parent != null) {
            Log.d("AdMobKey", "onAdLoaded: Banner adLoaded")
            (parent as ViewGroup).removeView(bannerView)
            parent.removeAllViews()
        }
        // The status is only logged.
        val bannerStatus: Boolean = bannerView.isCollapsible
        Log.d("AdMobKey", "onAdLoaded: Banner :: $bannerStatus")
        container.addView(bannerView)
        // The container becomes visible only after a banner has been added to it.
        container.visibility = View.VISIBLE
    }

    override fun onAdOpened() {
        Log.d("AdMobKey", "onAdOpened: banner")
    }

    override fun onAdSwipeGestureClicked() {
        Log.d("AdMobKey", "onAdSwipeGestureClicked: banner")
    }

    override fun onAdClicked() {
        Log.d("AdMobKey", "onAdClicked: banner")
        AdState2.adClicked = true
    }
}
