/*
 * Serializable preferences that hold one flag, selected, which starts out unhandled.
 */
package ai.prinolix.editor.framework.hints

import kotlinx.serialization.Serializable

@Serializable
data class ObjectRemovePreferences(
    val selected: HandledNode = HandledNode()
)
