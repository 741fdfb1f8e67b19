package androidx.lifecycle

import android.content.Context
import android.content.res.Resources
import android.graphics.PointF
import android.os.Bundle
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.AdState
import app.ads.AdState2
import app.ads.AdManager
import app.ads.BannerAdListener
import app.ads.InterstitialLoadCallback
import app.ads.NativeAdLoadCallback
import app.ads.AdInitializer
import app.ads2.AdDisplayHelper
import app.ads2.AppUtils
import app.dispatch2.SwitchFunction
import app.ads.AdConfig
import types.BannerType
import types.CtaType
import types.NativeAdType
import com.google.android.gms.internal.ads.ch_2
import com.google.android.gms.internal.ads.ci_2
import com.google.android.gms.internal.ads.rn_2
import com.google.android.gms.internal.ads.sk_2
import com.google.android.ump.UserMessagingPlatform
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale
import app.parcel2.a3_2
import app.parcel2.c3_2
import app.parcel2.l2_2
import app.parcel2.m2_2
import app.parcel2.n2_2
import app.parcel2.r2_2
import app.parcel2.s2_2

class q1_2 : w6.b_2, vp.a_2, kotlin.coroutines.i_2, jp.t_2, kc.g_2, ei.e_2, np.o0_2,
    jp.r_2, pq.m_2, u5.f_2, yf.ne, y8.d0_2, zn.c_2 {
    override fun e(input: bc.o_2): Long {
        return -1L
    }

    override fun createSeekMap(): bc.x_2 {
        return bc.r_2(-9223372036854775807L)
    }

    override fun startSeek(position: Long) {
    }

    override fun d(classDescriptor: lp.i_2, functionDescriptor: lp.s_2): Boolean {
        return !functionDescriptor.g().s(zn.d_2.a)
    }

    override fun i(proto: ro.q0_2, flexibleId: String, lowerBound: np.f0_2, upperBound: np.f0_2): np.a0_2 {
        // Any flexible id other than the platform type yields an error type instead of throwing.
        if (flexibleId != "kotlin.jvm.PlatformType") {
            return pp.k_2.c(pp.j_2.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString())
        }
        if (proto.k(uo.k_2.g)) {
            return lo.g_2(lowerBound, upperBound)
        }
        return jr.a_2.n(lowerBound, upperBound)
    }

    fun p(hostname: String): List<InetAddress> {
        try {
            val allByName = InetAddress.getAllByName(hostname)
            return um.s_2.B(allByName)
        } catch (e2: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e2)
            throw unknownHostException
        }
    }

    fun j(config: wi.a_2) {
        // Each encoder is registered for exactly two classes, paired in the order below.
        val firstEncoder = jb.c_2.a
        // Throws ClassCastException unless config is an xi.d_2.
        val registry = config as xi.d_2
        registry.a(jb.w_2::class.java, firstEncoder)
        registry.a(jb.m_2::class.java, firstEncoder)
        val secondEncoder = jb.j_2.a
        registry.a(jb.f0_2::class.java, secondEncoder)
        registry.a(jb.t_2::class.java, secondEncoder)
        val thirdEncoder = jb.d_2.a
        registry.a(jb.y_2::class.java, thirdEncoder)
        registry.a(jb.n_2::class.java, thirdEncoder)
        val fourthEncoder = jb.b_2.a
        registry.a(jb.a_2::class.java, fourthEncoder)
        registry.a(jb.l_2::class.java, fourthEncoder)
        val fifthEncoder = jb.i_2.a
        registry.a(jb.e0_2::class.java, fifthEncoder)
        registry.a(jb.s_2::class.java, fifthEncoder)
        val sixthEncoder = jb.e_2.a
        registry.a(jb.a0_2::class.java, sixthEncoder)
        registry.a(jb.o_2::class.java, sixthEncoder)
        val seventhEncoder = jb.h_2.a
        registry.a(jb.d0_2::class.java, seventhEncoder)
        registry.a(jb.r_2::class.java, seventhEncoder)
        val eighthEncoder = jb.g_2.a
        registry.a(jb.c0_2::class.java, eighthEncoder)
        registry.a(jb.q_2::class.java, eighthEncoder)
        val ninthEncoder = jb.k_2.a
        registry.a(jb.i0_2::class.java, ninthEncoder)
        registry.a(jb.v_2::class.java, ninthEncoder)
        val tenthEncoder = jb.f_2.a
        registry.a(jb.b0_2::class.java, tenthEncoder)
        registry.a(jb.p_2::class.java, tenthEncoder)
    }

    override fun a0(container: oi.d_2): Any {
        return qk.d_2(container.d(qk.h_2::class.java))
    }

    override fun a_7(value: Any): Any {
        return (value as uk.e_2).a()
    }

    override fun b(value: Any): Iterable<*> {
        val descriptor = value as xn.e1_2
        val collection = (descriptor as ao.a1_2).n()
        val list: MutableList<Any?> = ArrayList(um.w_2.j(collection, 10))
        for (element in collection) {
            list.add((element as ao.a1_2).B0_2())
        }
        return list
    }

    // 0: no strong direction found yet (2), 1: left-to-right, 0: right-to-left
    override fun c(sequence: CharSequence, length: Int): Int {
        // An empty sequence or one with no strong character returns 2. The loop stops at the first
        // character that decides the direction.
        val end = length + 0
        var result = 2
        var index = 0
        while (index < end && result == 2) {
            val directionality = Character.getDirectionality(sequence[index]).toInt()
            result = when (directionality) {
                // These are Character.DIRECTIONALITY_LEFT_TO_RIGHT and its embedding and override
                // forms. The next line holds the right-to-left and Arabic forms.
                0, 14, 15 -> 1
                1, 2, 16, 17 -> 0
                else -> 2
            }
            index++
        }
        return result
    }

    @Throws(e.b_2::class)
    override fun Q(reader: z8.a_2, scale: Float): Any {
        val p1 = reader.p()
        return if (p1 == 1) {
            y8.n_2.b(reader, scale)
        } else if (p1 == 3) {
            y8.n_2.b(reader, scale)
        } else if (p1 == 7) {
            // Both coordinates are multiplied by scale, so 2 and 3 with scale 2 give (4, 6).
            val pointF = PointF(reader.m().toFloat() * scale, reader.m().toFloat() * scale)
            while (reader.i()) {
                reader.t()
            }
            pointF
        } else {
            // Any token other than 1, 3 or 7 is rejected with the token's name in the message.
            throw IllegalArgumentException("Cannot convert json to point. Next token is ".plus(o9.m_2.A(p1)))
        }
    }

    companion object {
        @JvmField
        val b = q1_2()

        @JvmField
        val c = q1_2()

        @JvmField
        val d = q1_2()

        @JvmField
        val f = q1_2()

        @JvmField
        val g = q1_2()

        @JvmField
        val h = q1_2()

        @JvmField
        val i = q1_2()

        @JvmField
        val j = q1_2()

        @JvmField
        val k = q1_2()

        @JvmField
        val l = q1_2()

        @JvmField
        val m = q1_2()

        @JvmField
        val n = q1_2()

        @JvmField
        val o = q1_2()

        @JvmField
        val p = q1_2()

        @JvmStatic
        fun l(text: String): cr.i_2 {
            val bytes: ByteArray = text.toByteArray(Charsets.UTF_8)
            val byteString = cr.i_2(bytes)
            // The source text is kept on the result alongside its UTF-8 bytes.
            byteString.d = text
            return byteString
        }

        @JvmStatic
        fun q(bs: ByteArray): cr.i_2 {
            val length = bs.size
            xf.z8_2.b(bs.size.toLong(), 0L, length.toLong())
            return cr.i_2(um.o_2.h(0, length + 0, bs))
        }

        @JvmStatic
        fun k(hex: String): cr.i_2 {
            // Odd-length input is rejected, because each byte needs two characters. For example,
            // "0a1f" yields 2 bytes.
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: ".plus(hex))
            }
            val byteCount: Int = hex.length / 2
            val bs = ByteArray(byteCount)
            for (index in 0 until byteCount) {
                val charIndex = index * 2
                // The first character of each pair supplies the upper four bits and the second the
                // lower four.
                bs[index] = ((xf.k9_2.a(hex[charIndex]) shl 4) + xf.k9_2.a(hex[charIndex + 1])).toByte()
            }
            return cr.i_2(bs)
        }

        // Each protocol name is written with its length prefix, as ALPN expects
        @JvmStatic
        fun h(protocols: List<pq.b0_2>): ByteArray {
            val buffer = cr.f_2()
            val protocolNames: ArrayList<String> = f(protocols)
            for (protocol in protocolNames)
            {
                buffer.s(protocol.length)
                buffer.C(protocol)
            }
            return buffer.readByteArray()
        }

        @JvmStatic
        fun f(protocols: List<pq.b0_2>): ArrayList<String> {
            val arrayList = ArrayList<pq.b0_2>()
            for (protocol in protocols) {
                // HTTP_1_0 is left out of the returned names, so it is never advertised.
                if (protocol != pq.b0_2.HTTP_1_0) {
                    arrayList.add(protocol)
                }
            }
            val list = ArrayList<String>(um.w_2.j(arrayList, 10))
            for (protocol in arrayList) {
                list.add(protocol.b)
            }
            return list
        }

        @JvmStatic
        fun o(): Boolean {
            // ART also reports "Dalvik" here, so this is true on Android runtimes generally.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun m(context: Context?, config: AdConfig?, comp: ((Any?) -> Unit)?) {
            val initializer = AdInitializer(config, comp)
            val manager = n2_2.e()
            // Only the first caller performs initialization. Callers arriving while manager.c is
            // set are queued in manager.b. Callers arriving once manager.d is set are answered at
            // once with manager.d().
            synchronized(manager.a) {
                if (manager.c) {
                    manager.b.add(initializer)
                    return
                }
                if (manager.d) {
                    initializer.a(manager.d())
                    return
                }
                manager.c = true
                manager.b.add(initializer)
            }
            if (context == null) {
                throw IllegalArgumentException("Context cannot be null.")
            }
            synchronized(manager.e) {
                try {
                    manager.c(context)
                    manager.f.H3(m2_2(manager))
                    manager.f.W0(rn_2())
                    val configuration = manager.g
                    if (configuration.a != -1 || configuration.b != -1) {
                        try {
                            manager.f.M0(a3_2(configuration))
                        } catch (e1: RemoteException) {
                            xf.l_2.h("Unable to set request configuration parcel.", e1)
                        }
                    }
                } catch (e1: RemoteException) {
                    xf.l_2.k("MobileAdsSettingManager initialization failed", e1)
                }
                ch_2.a(context)
                // Both background paths require the ch_2.Aa flag. The 0 and 1 passed to l2_2 pick
                // between them. Without it, initialization runs synchronously on the caller's
                // thread.
                if (ci_2.a.l() as Boolean && zd.q_2.d.c.a(ch_2.Aa) as Boolean) {
                    xf.l_2.e("Initializing on bg thread")
                    de.b_2.a.execute(l2_2(manager, context, 0))
                } else if (ci_2.b.l() as Boolean && zd.q_2.d.c.a(ch_2.Aa) as Boolean) {
                    de.b_2.b.execute(l2_2(manager, context, 1))
                } else {
                    xf.l_2.e("Initializing on calling thread")
                    manager.b(context)
                }
            }
        }

        @JvmStatic
        fun g(
            activity: FragmentActivity,
            frameLayout: FrameLayout,
            conditionToShow: Boolean,
            listener: Boolean,
            bannerType: BannerType,
            flag: Boolean,
            callBack: SwitchFunction
        ) {
            if (AdState2.config.admobEnabled && conditionToShow && AppUtils.canShowAdMob(activity)) {
                val s = AdState2.config.adsSwitch.lowercase(Locale.ROOT)
                // When ads are switched off here, nothing is loaded and callBack is never invoked.
                // There is no fallback to the alternate network in this case.
                if (s != "off" && AppUtils.isAdsAllowed(activity) && !AdState2.config.adFree) {
                    val adView = ud.b_2(activity)
                    adView.setAdUnitId(if (bannerType == BannerType.SIMPLE) AdState2.config.simpleBannerAdUnitId else AdState2.config.bannerAdUnitId)
                    // Width is in density-independent units and is truncated, not rounded.
                    val adWidth = (activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density).toInt()
                    var adSize: td.h_2
                    // The application context's resources are preferred, with the activity's used
                    // only when it is null.
                    val resources: Resources? = (if (activity.getApplicationContext() != null) activity.getApplicationContext() else activity).getResources()
                    val round: Int
                    val displayMetrics: DisplayMetrics? = resources?.getDisplayMetrics()
                    // -1 marks missing resources, metrics or configuration, and selects the fixed
                    // td.h_2.m size below instead of a computed one.
                    round = if (resources == null || displayMetrics == null || resources.getConfiguration() == null) -1 else Math.round(displayMetrics.heightPixels / displayMetrics.density)
                    if (round == -1) {
                        adSize = td.h_2.m
                    } else {
                        // Height is capped at 15% of screen height or 90, whichever is smaller,
                        // then floored at 50. For example, a 360-wide, 800-high screen gives cap
                        // min(90, 120) = 90 and width rule round(360 / 320 * 50) = 56, so the size
                        // is 360 x 56. A 500-high screen caps a 700-wide banner at 75 instead of
                        // round(700 / 728 * 90) = 87.
                        val min = Math.min(90, Math.round(round * 0.15f))
                        val max = Math.max(
                            Math.min(
                                if (adWidth > 655) Math.round(adWidth / 728.0f * 90.0f) else if (adWidth > 632) 81 else if (adWidth > 526) Math.round(
                                    adWidth / 468.0f * 60.0f
                                ) else if (adWidth > 432) 68 else Math.round(adWidth / 320.0f * 50.0f), min
                            ), 50
                        )
                        adSize = td.h_2(adWidth, max)
                    }
                    adSize.d = true
                    adView.setAdSize(adSize)
                    adView.setAdListener(BannerAdListener(listener, activity, frameLayout, adView))
                    val bundle = Bundle()
                    // The collapsible extra only reaches the request in the non-SIMPLE branch,
                    // because SIMPLE banners build their request without this bundle.
                    if (flag) {
                        bundle.putString("collapsible", "top")
                    } else {
                        bundle.putString("collapsible", "bottom")
                    }
                    var adRequest: td.g_2
                    if (bannerType == BannerType.SIMPLE) {
                        adRequest = ud.a_2(s9.n_2())
                    } else {
                        adRequest = td.g_2((td.f_2().e(bundle) as td.f_2))
                    }
                    adView.a(adRequest)
                    callBack.invoke(adView)
                }
            } else if (AdState2.config.alternateAdsEnabled && listener) {
                val consentInformation =
                    UserMessagingPlatform.getConsentInformation(activity)
                // The alternate banner is shown only when consent allows requests, and nothing is
                // reported otherwise.
                if (consentInformation.canRequestAds()) {
                    AdManager.showBanner(activity, frameLayout)
                }
            }
        }

        @JvmStatic
        fun n(activity: FragmentActivity, adEvent: (Boolean) -> Unit) {
            Log.d("AdMobKey", "interstitial: " + AdState2.interstitialCounter + " ::: " + AdState2.config.interstitialFrequency)
            // interstitialFrequency must be nonzero, since the modulo throws ArithmeticException
            // on zero. The counter restarts at 1, not 0. With frequency 3, calls see counter 1 and
            // 2 and skip, then 3 shows and resets to 1, so every third call after a show tries an
            // ad.
            if (AdState2.interstitialCounter % AdState2.config.interstitialFrequency == 0) {
                AdState2.interstitialCounter = 1
                if (AdState2.config.admobEnabled) {
                    val adUnit = AdState2.config.interstitialAdUnitId
                    val s = AdState2.config.adsSwitch.lowercase(Locale.ROOT)
                    if (s == "off") {
                        adEvent(false)
                    } else if (!AppUtils.isAdsAllowed(activity)) {
                        adEvent(false)
                    } else if (AdState2.config.adFree) {
                        adEvent(false)
                    } else if (!AdState2.config.admobEnabled) {
                        adEvent(false)
                    } else if (AppUtils.canShowAdMob(activity)) {
                        AdDisplayHelper.prepareInterstitial(activity)
                        // The flag is set before the load result arrives, so it is already true
                        // while the request is pending.
                        AdState2.interstitialShowing = true
                        ee.a_2.a(activity, adUnit, AdState.adRequest, InterstitialLoadCallback(activity, adEvent))
                    } else {
                        adEvent(false)
                    }
                } else if (AdState2.config.alternateAdsEnabled) {
                    AdManager.showInterstitial(activity, adEvent)
                } else {
                    // With neither network enabled, the caller gets true rather than false.
                    adEvent(true)
                }
            } else {
                adEvent(false)
                AdState2.interstitialCounter++
            }
        }

        @JvmStatic
        fun r(
            activity: FragmentActivity,
            conditionToShow: Boolean,
            listener: Boolean,
            adType: NativeAdType,
            ctaType: CtaType,
            frameLayout: FrameLayout,
            data: String?,
            adEvent: () -> Unit
        ) {
            // An empty or null data falls back to the configured native unit id.
            val adUnit = data.takeIf { !it.isNullOrEmpty() } ?: AdState2.config.nativeAdUnitId
            if (data.isNullOrEmpty()) {
                Log.d("AdsManager", "loadAndShowNative: null")
            } else {
                Log.d("AdsManager", "loadAndShowNative: not null")
            }
            if (AdState2.config.admobEnabled && conditionToShow && AppUtils.canShowAdMob(activity)) {
                if (!AdState2.config.admobEnabled) {
                    adEvent()
                } else {
                    val s = AdState2.config.adsSwitch.lowercase(Locale.ROOT)
                    if (s == "off") {
                        adEvent()
                    } else if (!AppUtils.isAdsAllowed(activity)) {
                        adEvent()
                    } else if (AdState2.config.adFree) {
                        adEvent()
                    } else {
                        val cachedAd = AdState.nativeAd
                        // A cached native ad is shown directly and no request is made. This method
                        // does not clear the cache.
                        if (cachedAd == null) {
                            val loader = zd.k_2(
                                zd.p_2.f.b, activity, adUnit, rn_2()
                            ).d(activity, false) as zd.f0_2
                            try {
                                loader.T0(sk_2(ac.a_2(21), 1))
                            } catch (e1: RemoteException) {
                                xf.l_2.k("Failed to add google native ad listener", e1)
                            }
                            val adListener = NativeAdLoadCallback(
                                adType,
                                activity,
                                frameLayout,
                                ctaType,
                                listener,
                                adEvent
                            )
                            try {
                                loader.r0(c3_2(adListener))
                            } catch (e1: RemoteException) {
                                xf.l_2.k("Failed to set AdListener.", e1)
                            }
                            // If building fails, a loader around a placeholder is used so the
                            // request call below still runs.
                            val adLoader: td.e_2 = try {
                                td.e_2(activity, loader.j())
                            } catch (e1: RemoteException) {
                                xf.l_2.h("Failed to build AdLoader.", e1)
                                val placeholder = s2_2()
                                td.e_2(activity, r2_2(placeholder))
                            }
                            adLoader.a(AdState.adRequest)
                        } else {
                            // Layout choice follows enum declaration order: 0 is large, 1 is
                            // medium, anything else is small. Reordering NativeAdType changes
                            // which layout a value gets.
                            when (adType.ordinal) {
                                0 -> AdDisplayHelper.showLargeNative(
                                    activity,
                                    cachedAd,
                                    frameLayout
                                )
                                1 -> AdDisplayHelper.showMediumNative(
                                    activity,
                                    cachedAd,
                                    ctaType,
                                    frameLayout
                                )
                                else -> AdDisplayHelper.showSmallNative(
                                    activity,
                                    cachedAd,
                                    ctaType,
                                    frameLayout
                                )
                            }
                            Log.d("AdMobKey", "loadNativeAd1: no nood to load")
                        }
                    }
                }
            } else if (!AdState2.config.alternateAdsEnabled || !listener) {
                adEvent()
            } else {
                val consentInformation =
                    UserMessagingPlatform.getConsentInformation(activity)
                if (consentInformation.canRequestAds()) {
                    AdManager.showNative(activity, frameLayout, adEvent, adType, ctaType)
                } else {
                    adEvent()
                }
            }
        }

    }
}
