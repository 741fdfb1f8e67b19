package app.ads

import ads.data.AdData
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.q1_2
import app.ads2.AdDisplayHelper
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import steps.goOnline

/**
 * The ad stand-ins never fill: each load ends in the app's failure callback, and the app carries
 * on from there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdNoFillTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdState2.tracker = AdData()
        AdState.openAd = null
        AdState.openAdLoading = false
        AdState.rewardedAd = null
    }

    /** Back in the foreground the app-open ad is requested; no fill clears the loading state. */
    @Test
    fun appOpenAdGetsNoFill() {
        AdState.openAdLoading = true
        AdDisplayHelper.showAdLoadingDialog(activity)

        AppOpenAd.load(activity, "open-ad-unit", AdState.adRequest, OpenAdLoadCallback(activity))
        ShadowLooper.idleMainLooper()

        assertFalse(AdState.openAdLoading)
        assertNull(AdState.openAd)
        assertFalse(AdState.loadingDialog!!.isShowing)
    }

    /** The rewarded ad before saving gets no fill: the caller hears false once and no ad is kept. */
    @Test
    fun rewardedAdGetsNoFill() {
        AdState2.tracker.isRewardedInterEnable = false
        val results = mutableListOf<Boolean>()

        RewardedAd.load(activity, "rewarded-unit", AdState.adRequest, RewardedAdLoadCallback(activity) { results.add(it) })
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(false), results)
        assertNull(AdState.rewardedAd)
    }

    /** An interstitial with no fill clears the showing flag, so the app-open ad is not held back (AdMob alone). */
    @Test
    fun interstitialNoFillClearsTheShowingFlag() {
        goOnline()
        AdState2.tracker.isAdmobEnabled = true
        AdState2.interstitialCounter = AdState2.tracker.cappingCounter
        val results = mutableListOf<Boolean>()

        q1_2.n(activity) { results.add(it) }
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(false), results)
        assertFalse(AdState2.interstitialShowing)
        assertFalse(AdState.loadingDialog!!.isShowing)
    }
}
