package ai.prinolix.photoeditor.glengine.models

/**
 * Contains [minLimit] and [maxLimit] values.
 */
data class LimitsF(
    val minLimit: Float,
    val maxLimit: Float
)
