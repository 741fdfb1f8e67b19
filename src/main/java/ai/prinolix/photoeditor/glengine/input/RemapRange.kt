/*
 * Holds output bounds and input bounds; input defaults to 0 to 100.
 */
package ai.prinolix.photoeditor.glengine.input

data class RemapRange(
    val outMin: Number,
    val outMax: Number,

    val inMin: Number = 0F,
    val inMax: Number = 100F,
)
