package mathutil

import kotlin.math.roundToInt

/** Rounds a computed length to whole pixels. */
object PixelConverter {
    fun toPixels(value: Float): Int = value.roundToInt()
}
