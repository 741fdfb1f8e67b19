package com.telriro.premiumhelper.ui.phadsadapter

import timber.log.Timber

class AdSettings(
    /**
     * The basic type of the ad
     */
    val adType: PhAdsAdapter.AdType,
    val adMode: AdMode
){
    /**
     * Ad display type mode, specifies where the ad unit should be inserted
     */
    internal var fixedAdPositions = emptySet<Int>()

    /**
     * Specifies how often the ad unit will be inserted into the list of original items
     **/
    internal var repeatInterval = 0

    /**
     * Specifies to show only 1 ad per screen
     */
    internal var oneAdPerScreen = false

    /**
     * Only the field matching adMode is set; the other two keep their defaults (empty, 0, false).
     */
    init {
        when (adMode) {
            is AdMode.Interval -> {
                // A zero or negative interval is only logged, leaving repeatInterval at 0.
                if (adMode.interval > 0) {
                    repeatInterval = adMode.interval
                } else Timber.e("AdSettings: adModeValue must be integer in AdDisplayType.INTERVAL")
            }
            is AdMode.OneAdPerPage -> {
                // OneAdPerPage(false) is logged as an error and leaves oneAdPerScreen false.
                if (adMode.enabled) {
                    oneAdPerScreen = true
                } else Timber.e("AdSettings: adModeValue must be enabled in AdDisplayType.ONE_AD_PER_SCREEN")
            }
            is AdMode.FixedPositions -> {
                try {
                    fixedAdPositions = adMode.listOfAdPositions
                } catch (e: Exception) {
                    e.printStackTrace()
                    Timber.e("AdSettings: adModeValue must be Set<Int> in AdDisplayType.FIXED_POSITIONS")
                }
            }
        }
    }
}
