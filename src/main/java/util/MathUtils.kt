package util

import ai.prinolix.photoeditor.core.utils.exts.remap as remapRange

/**
 * Linear mapping of a value from one range to another (see [remapRange]).
 */
object MathUtils {

    /** Maps [value] from [fromMin]..[fromMax] to [toMin]..[toMax], truncated to a whole number. */
    fun remap(value: Int, fromMin: Int, fromMax: Int, toMin: Int, toMax: Int): Int =
        remapValue(value.toFloat(), fromMin, fromMax, toMin, toMax).toInt()

    /** Maps [value] from [fromMin]..[fromMax] to [toMin]..[toMax]. */
    fun remapValue(value: Float, fromMin: Int, fromMax: Int, toMin: Int, toMax: Int): Float =
        remapRange(value, fromMin.toFloat(), fromMax.toFloat(), toMin.toFloat(), toMax.toFloat())

    /** Maps [value] from [inMin]..[inMax] to [outMin]..[outMax]. */
    fun mapRange(value: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float =
        remapRange(value, inMin, inMax, outMin, outMax)
}
