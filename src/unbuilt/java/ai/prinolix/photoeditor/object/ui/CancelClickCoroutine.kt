/*
 * Picks the cancel event for the screen. The warning dialog is posted only when it was requested
 * and the model reports changes. Otherwise a forced back navigation is posted.
 */
package ai.prinolix.photoeditor.`object`.ui

import event.Event

import model.CancelAction

/**
 * @param action [CancelAction] of the action to be performed
 */

class CancelClickCoroutine(
    private val action: CancelAction,
    private val model: ObjectViewModel
) {

    fun run() {
        model.run {

            if (action == CancelAction.ShowWarningDialog
                && hasChanges()
            ) {
                _cancelAction.value =
                    Event(CancelAction.ShowWarningDialog)
            } else if (action == CancelAction.ShowWarningDialog
                && hasChanges()
            ) {
                _cancelAction.value = Event(CancelAction.ForceNavigateBack)
            } else {
                // Covers any other action, and a warning request when hasChanges() is false.
                _cancelAction.value = Event(CancelAction.ForceNavigateBack)
            }
        }
    }
}
