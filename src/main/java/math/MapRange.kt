package math

import ai.prinolix.photoeditor.glengine.utils.remapRange

/**
 * This value mapped from [inMin]..[inMax] to [outMin]..[outMax], clamped to the input range.
 */
fun Float.mapRange(inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float =
    remapRange(this, inMin, inMax, outMin, outMax)
