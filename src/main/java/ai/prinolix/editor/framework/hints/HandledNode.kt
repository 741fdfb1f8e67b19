/*
 * Serializable flag that records whether a node was handled, defaulting to false.
 */
package ai.prinolix.editor.framework.hints

import kotlinx.serialization.Serializable

@Serializable
data class HandledNode(
    val handled: Boolean = false
)
