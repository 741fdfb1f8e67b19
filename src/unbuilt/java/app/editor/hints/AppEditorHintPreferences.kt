/*
 * Top-level hint preferences; every field has a default, so absent keys still decode.
 */
package app.editor.hints

import kotlinx.serialization.Serializable

@Serializable
data class AppEditorHintPreferences(
    val sky: SkyPreferences = SkyPreferences(),
    val galnoRio: ObjectRemovePreferences = ObjectRemovePreferences()
)
