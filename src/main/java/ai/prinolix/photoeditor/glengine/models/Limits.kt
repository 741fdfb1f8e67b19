package ai.prinolix.photoeditor.glengine.models

/**
 * Contains [minLimit] and [maxLimit] values.
 */
data class Limits(
    val minLimit: Int,
    val maxLimit: Int
)
