package app.adtypes

/**
 * Native ad layout. The order is used: AdManager and AdDisplayHelper pick the layout by ordinal.
 */
enum class AdType {
    SMALL,
    MEDIUM,
    LARGE
}
