package app.ads

import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import td.c_2
import td.l_2
import ud.b_2
import app.parcel2.k0_2
import app.parcel2.k2_2

class BannerAdListener(
    private val showOnFail: Boolean,
    activity: FragmentActivity,
    private val container: FrameLayout,
    private val bannerView: b_2
): c_2() {
    private val context: Context = activity

    override fun a() {
        Log.d("AdMobKey", "onAdClosed: banner collaps")
    }

    override fun b(p0: l_2) {
        Log.d("AdMobKey", "onAdFailedToLoad: banner failed ${p0.b}")
        // Falls back to loadBannerAd only when both isFbEnabled and showOnFail are set.
        if (AdState2.tracker.isFbEnabled && showOnFail) {
            loadBannerAd(context, container)
        }
    }

    override fun c() {
        Log.d("AdMobKey", "onAdImpression: banner")
    }

    /**
     * A View that already has a parent cannot be added to another ViewGroup, so it is detached
     * before going into container.
     */
    override fun e() {
        val bannerView = bannerView
        val parent = bannerView.parent
        if (parent != null) {
            Log.d("AdMobKey", "onAdLoaded: Banner adLoaded")
            (parent as ViewGroup).removeView(bannerView)
            // This also drops every other child of the old parent.
            parent.removeAllViews()
        }
        val client: k2_2 = bannerView.b
        // The status is only logged; a RemoteException yields false instead of propagating.
        val bannerStatus: Boolean = try {
            val service: k0_2? = client.i
            if (service != null) {
                service.O()
            } else {
                false
            }
        } catch (e: RemoteException) {
            xf.l_2.l("#007 Could not call remote method.", e)
            false
        }
        Log.d("AdMobKey", "onAdLoaded: Banner :: $bannerStatus")
        container.addView(bannerView)
        container.visibility = View.VISIBLE
    }

    override fun f() {
        Log.d("AdMobKey", "onAdOpened: banner")
    }

    override fun g() {
        Log.d("AdMobKey", "onAdSwipeGestureClicked: banner")
    }

    override fun onAdClicked() {
        Log.d("AdMobKey", "onAdClicked: banner")
        AdState2.adClicked = true
    }
}
