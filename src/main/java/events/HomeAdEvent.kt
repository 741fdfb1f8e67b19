package events

/**
 * The home screen's native-ad event: q1_2.r calls it when the ad slot is done. Nothing more
 * happens on the home screen then.
 */
class HomeAdEvent private constructor() : () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val instance = HomeAdEvent()
    }
}
