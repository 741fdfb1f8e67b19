/*
 * Holds a serializable two-color gradient, with the start and end colors kept as strings.
 */
package ai.prinolix.photoeditor.core.data.model

import kotlinx.serialization.Serializable

@Serializable
class Gradient(
    val startColor: String,
    val endColor: String
)
