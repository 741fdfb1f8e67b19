/*
 * One HandledNode flag, set to HandledNode(false) when its key is absent.
 */
package app.editor.hints

import kotlinx.serialization.Serializable

@Serializable
data class ObjectRemovePreferences(val selected: HandledNode = HandledNode(false))
