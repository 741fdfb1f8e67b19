package ai.prinolix.photoeditor.glengine.utils

/**
 * Maps [value] linearly from [inMin]..[inMax] to [outMin]..[outMax], without clamping. An empty
 * input range gives [outMin].
 */
fun remap(value: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float {
    if (inMax == inMin) return outMin
    return (value - inMin) / (inMax - inMin) * (outMax - outMin) + outMin
}

/**
 * Like [remap], but [value] is first clamped to the input range, so the result stays within the
 * output range.
 */
fun remapRange(value: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float =
    remap(value.coerceIn(minOf(inMin, inMax), maxOf(inMin, inMax)), inMin, inMax, outMin, outMax)

/** [remapRange] for whole numbers; the result is truncated. */
fun remapRange(value: Int, inMin: Int, inMax: Int, outMin: Int, outMax: Int): Int =
    remapRange(value.toFloat(), inMin.toFloat(), inMax.toFloat(), outMin.toFloat(), outMax.toFloat()).toInt()
