/*
 * Maps a value linearly from one range to another, with either range allowed to run backwards.
 */
package ai.prinolix.photoeditor.core.utils.exts

import kotlin.math.max
import kotlin.math.min

fun remap(
    x: Float,
    oMin: Float,
    oMax: Float,
    nMin: Float,
    nMax: Float
): Float {

    // range check
    if (oMin == oMax) return 0F
    if (nMin == nMax) return 0F

    // check reversed input range
    val reverseInput = oMin > oMax
    val oldMin = min(oMin, oMax)
    val oldMax = max(oMin, oMax)

    // check reversed output range
    val reverseOutput = nMin > nMax
    val newMin = min(nMin, nMax)
    val newMax = max(nMin, nMax)

    val newRange = newMax - newMin
    val oldRange = oldMax - oldMin

    if (!reverseInput) {
        // For example, remap(25, 0, 100, 0, 1) gives 0.25, and with the output range reversed (1
        // to 0) it gives 0.75. Values outside the input range are not clamped.
        val result = (x - oldMin) * newRange / oldRange
        return if (!reverseOutput) newMin + result else newMax - result
    } else {
        val result = (oldMax - x) * newRange / oldRange
        return if (!reverseOutput) newMin + result else newMax - result
    }
}

/**
 * Converts a 0 to 100 intensity to 0 to 1 by default.
 */
fun Float.remapIntensity(
    oMin: Float = 0F,
    oMax: Float = 100F,
    nMin: Float = 0F,
    nMax: Float = 1F
) = remap(this, oMin, oMax, nMin, nMax)
