/*
 * Immutable taskbar flags, where every control starts disabled and unavailable by default.
 */
package ai.prinolix.editor.framework.ui.taskbar

data class TaskbarState(
    val undoEnabled: Boolean = false,
    val redoEnabled: Boolean = false,
    val compareEnabled: Boolean = false,
    val compareAvailable: Boolean = false,
    val sliderEnabled: Boolean = false
)
