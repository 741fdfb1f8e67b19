/*
 * Lists the two ways a close can go: warning dialog or immediate return.
 */
package ai.prinolix.photoeditor.remove.ui.model

enum class CloseAction {
    ShowWarningDialog,
    ForceNavigateBack
}
