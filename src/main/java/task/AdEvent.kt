package task

/**
 * The gallery's native-ad event: q1_2.r calls it when the ad slot is done. Nothing more happens on
 * the gallery then.
 */
class AdEvent private constructor() : () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val instance = AdEvent()
    }
}
