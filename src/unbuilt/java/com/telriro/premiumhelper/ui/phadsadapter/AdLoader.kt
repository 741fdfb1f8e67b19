/*
 * Keeps a list's data positions and its adapter positions in step when ads are mixed in, and
 * supplies the ad views for those slots. Ads go either at a fixed set of positions (mode type 2)
 * or after every repeatInterval data items. The init block copies the settings and decides whether
 * ads are enabled; when they are not, or a purchase is active, every position method returns its
 * input unchanged. startPreloadingAds fills the banner or native view list one load at a time and
 * then calls onAdsLoaded on the main thread; getAdView reads that list, or loads a single view
 * when preloading is off.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import com.telriro.ads.PhAdSize
import com.telriro.ads.ShimmerStyle
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class AdLoader(
    private val activity: Activity,
    internal val adSettings: AdSettings,
    internal val preloadedAdsCount: Int = 0,
) {
    internal var adListener: AdListener? = null

    /**
     * Starts at the default, but initAdSettings overwrites it with adSettings.repeatInterval.
     */
    internal var repeatInterval = DEFAULT_REPEAT_INTERVAL
    internal var showOneAdPerScreen = false

    internal var gridLayoutSpan = 0

    private var fixedAdPositions: Set<Int> = emptySet()

    private var adsEnabled = true

    private var bannerAdLayout = R.layout.item_ph_adapter_banner

    private val nativeAds: MutableList<View> = ArrayList()
    private val bannerAds: MutableList<View> = ArrayList()

    init {
        initAdSettings()
        validateAdsEnabled()
        if (isPreloadingAds()) {
            // preloadedAdsSize lives in the companion object, so all instances share it; the last
            // loader built with a nonzero count sets how many views every loader's preload loop
            // fetches.
            preloadedAdsSize = preloadedAdsCount
        }
    }

    private fun initAdSettings() {
        repeatInterval = adSettings.repeatInterval
        showOneAdPerScreen = adSettings.oneAdPerScreen
        fixedAdPositions = adSettings.fixedAdPositions
    }

    private fun validateAdsEnabled() {
        // Ads stay on only when the setting their mode needs is usable: type 0 needs a positive
        // repeatInterval, type 1 needs showOneAdPerScreen, and type 2 needs at least one fixed
        // position. Any other type turns ads off.
        adsEnabled = when (adSettings.adMode.type) {
            0 -> repeatInterval > 0
            1 -> showOneAdPerScreen
            2 -> fixedAdPositions.isNotEmpty()
            else -> false
        }
    }

    private fun areAdsEnabled(): Boolean {
        // This is checked on every call, so after a purchase every mapping method returns its
        // input unchanged.
        return !PremiumHelper.getInstance().hasActivePurchase() && adsEnabled
    }

    private fun initNativeAd() {
        loadNativeAd()
    }

    // Loads ads one after another until preloadedAdsSize is reached, then notifies the listener.
    private fun loadNativeAd(loadedAdIndex: Int = 0) {
        // Each load starts the next one from its finally block, so loads run strictly in sequence.
        // A failed load is logged and skipped, which can leave fewer views than preloadedAdsSize.
        // If the size is 0, the listener is notified at once.
        if (loadedAdIndex >= preloadedAdsSize) {
            CoroutineScope(Dispatchers.Main).launch {
                adListener?.onAdsLoaded()
            }
            return
        }

        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            try {
                val nativeAd = PremiumHelper.getInstance().adsApi.nativeAdLoader.getNativeAd(
                    PhAdSize.SMALL, ShimmerStyle.SHIMMER
                ).getOrThrow().mediaView
                // The shared list is changed only on the main thread.
                withContext(Dispatchers.Main) { nativeAds.add(nativeAd) }
            } catch (e: Exception) {
                Timber.e("Failed to load ad: ${e.message}")
            } finally {
                loadNativeAd(loadedAdIndex + 1)
            }
        }
    }

    private suspend fun loadSingleNativeAdView(): View? {
        return try {
            PremiumHelper.getInstance().adsApi.nativeAdLoader.getNativeAd(
                PhAdSize.SMALL, ShimmerStyle.SHIMMER
            ).getOrThrow().mediaView
        } catch (e: Exception) {
            // Any failure gives null, and getAdView passes that on to its caller.
            null
        }
    }

    private fun loadBannerAd(loadedAdIndex: Int = 0) {
        if (loadedAdIndex >= preloadedAdsSize) {
            CoroutineScope(Dispatchers.Main).launch {
                adListener?.onAdsLoaded()
            }
            return
        }

        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    // No ad network call happens here; each preloaded banner is just an inflated
                    // copy of bannerAdLayout.
                    val bannerView = LayoutInflater.from(activity).inflate(bannerAdLayout, null)
                    bannerAds.add(bannerView)
                }
            } catch (e: Exception) {
                Timber.e("Failed to load ad: ${e.message}")
            } finally {
                loadBannerAd(loadedAdIndex + 1)
            }
        }
    }

    private suspend fun loadSingleBannerAdView(): View? {
        var bannerView: View? = null
        val job = CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    bannerView = LayoutInflater.from(activity).inflate(bannerAdLayout, null)
                    bannerView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                }
            } catch (e: Exception) {
                Timber.e("Failed to load ad: ${e.message}")
            }
        }
        // runBlocking blocks the calling thread until the main-thread inflate job ends, so the
        // function returns the view or, if inflation threw, null.
        runBlocking {
            job.join()
        }

        return bannerView
    }

    private fun getTotalFixedPosAdsInRange(position: Int): Int {
        var count = 0
        // The range is inclusive, so a fixed position equal to position is counted.
        for (i in 0..position) {
            if (fixedAdPositions.contains(i)) count++
        }
        return count
    }

    private fun getFixedPositionPosition(position: Int): Int {
        if (!areAdsEnabled()) return position
        // Example with fixed positions {2, 5}: adapter position 4 has one ad before it, so it maps
        // to data index 3.
        return position - countIntegersSmallerThan(position)
    }

    private fun countIntegersSmallerThan(target: Int): Int {
        return fixedAdPositions.count { it < target }
    }

    private fun countIntegersSmallerOrEQThan(target: Int): Int {
        return fixedAdPositions.count { it <= target }
    }

    /**
     * Only the mapping changes; adsEnabled keeps the value computed in init.
     */
    internal fun updateRepeatInterval(repeatInterval: Int) {
        this.repeatInterval = repeatInterval
    }

    fun setGridLayoutSpan(gridLayoutSpan: Int) {
        this.gridLayoutSpan = gridLayoutSpan
    }

    fun isGridLayout(): Boolean {
        return gridLayoutSpan != 0
    }

    fun isFilledPosition(position: Int): Boolean {
        return isAdPosition(position)
    }

    fun isFixedPositionAds() = adSettings.adMode.type == 2

    fun isAdPosition(
        position: Int,
    ): Boolean {
        if (!areAdsEnabled()) return false
        return if (isFixedPositionAds()) {
            fixedAdPositions.contains(position)
        } else {
            // Each block of repeatInterval+1 slots ends in an ad. Example with interval 3: ads are
            // at 3, 7 and 11, since (3+1)%4 == 0.
            repeatInterval > 0 && (position + 1) % (repeatInterval + 1) == 0
        }
    }

    fun getOriginalPosition(position: Int): Int {
        if (!areAdsEnabled()) return position

        val originalPosition = if (isFixedPositionAds()) {
            getFixedPositionPosition(position)
        } else {
            // Subtracts the ads placed before this slot. Example with interval 3: adapter 5 gives
            // 5 - 6/4 = 4.
            if (repeatInterval > 0) position - (position + 1) / (repeatInterval + 1) else position
        }

        return originalPosition
    }

    fun getPhAdsPosition(originalAdapterPosition: Int): Int {
        if (!areAdsEnabled()) return originalAdapterPosition

        val extraSpace = if (isFixedPositionAds()) {
            val index = countIntegersSmallerOrEQThan(originalAdapterPosition)

            // Counts fixed slots up to the shifted position. Example with {2, 5} and data index 3:
            // index is 1, range 0..4 holds 2, so the result is 4.
            getTotalFixedPosAdsInRange(originalAdapterPosition + index)
        } else {
            // Example with interval 3: data 3 gives 3 + 1 = 4, and data 2 stays 2.
            if (repeatInterval > 0) originalAdapterPosition / repeatInterval else 0
        }

        return originalAdapterPosition + extraSpace
    }

    fun getItemCount(dataSize: Int): Int {
        return if (!areAdsEnabled()) {
            dataSize
        } else {
            if (isFixedPositionAds()) {
                // Every fixed position adds a slot, whatever the data size.
                fixedAdPositions.size + dataSize
            } else {
                // Example: 7 items with interval 3 give 2 ads, for 9 slots in total.
                val numberOfAds = if (repeatInterval > 0) dataSize / repeatInterval else 0
                dataSize + numberOfAds
            }
        }
    }

    private fun isPreloadingAds(): Boolean {
        // A nonzero count makes getAdView read from the preloaded lists instead of loading a view
        // per call.
        return preloadedAdsCount != 0
    }

    internal suspend fun getAdView(
        position: Int,
    ): View? {
        return when (adSettings.adType) {
            PhAdsAdapter.AdType.BANNER -> {
                if (isPreloadingAds()) {
                    if (bannerAds.isEmpty()) return null
                    // Views are handed out round-robin, so the same View object can be returned
                    // for several positions.
                    val adIndex = position % bannerAds.size
                    bannerAds[adIndex]
                } else {
                    loadSingleBannerAdView()
                }
            }

            PhAdsAdapter.AdType.NATIVE -> {
                if (isPreloadingAds()) {
                    if (nativeAds.isEmpty()) return null
                    val adIndex = position % nativeAds.size
                    nativeAds[adIndex]
                } else {
                    loadSingleNativeAdView()
                }
            }
        }
    }

    fun setBannerAdLayout(bannerAdLayout: Int) {
        this.bannerAdLayout = bannerAdLayout
    }

    internal fun startPreloadingAds() {
        // Any other ad type starts no loading, so onAdsLoaded is never called.
        if (adSettings.adType == PhAdsAdapter.AdType.BANNER) {
            loadBannerAd()
        } else if (adSettings.adType == PhAdsAdapter.AdType.NATIVE) {
            initNativeAd()
        }
    }

    companion object {
        var preloadedAdsSize = 0
        /**
         * Used only until initAdSettings replaces it.
         */
        const val DEFAULT_REPEAT_INTERVAL = 33
    }
}
