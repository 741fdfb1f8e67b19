/*
 * Holds the hint settings as one JSON value, and any field missing from stored JSON gets a fresh
 * default instance.
 */
package ai.prinolix.editor.framework.hints

import kotlinx.serialization.Serializable

@Serializable
data class AppEditorHintPreferences(
  val sky: SkyPreferences = SkyPreferences(),
  val galnoRio: ObjectRemovePreferences = ObjectRemovePreferences(),
)
