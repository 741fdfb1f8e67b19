/*
 * Remap bounds; the input range defaults to 0 through 100.
 */
package gluniform

data class RemapRange(
    val outMin: Number,
    val outMax: Number,
    val inMin: Number = 0f,
    val inMax: Number = 100f
)
