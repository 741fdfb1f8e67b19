/*
 * Serializable top-level container whose elements list holds the decoded Effect entries.
 */
package ai.prinolix.photoeditor.core.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class JsonElement(
    val elements: List<Effect>,
)
