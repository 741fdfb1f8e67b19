package app.ads

/**
 * What a banner load reports back with its AdView. DEFAULT does nothing with it; the banner
 * listener puts the loaded view in its container.
 */
class BannerCallback private constructor() : (Any?) -> Any? {
    override fun invoke(adView: Any?): Any? = Unit

    companion object {
        @JvmField
        val DEFAULT = BannerCallback()
    }
}
