/*
 * Picks the HomeAction to post. Only ShowWarningDialog, while processing and with warningShown not
 * true, posts the warning; every other case posts ForceNavigateBack.
 */
package app.export

import app.flow.observer.Event
import app.remover.model.HomeAction

class WarningDialogCoroutine(
    private val action: HomeAction,
    private val viewModel: RemoverViewModel
) {
    suspend operator fun invoke() {
        if (
            action == HomeAction.ShowWarningDialog && viewModel.isProcessing() && viewModel.warningShown.value != true
        ) {
            viewModel.actionEvents.value = Event(HomeAction.ShowWarningDialog)
        } else if (action == HomeAction.ShowWarningDialog && viewModel.isProcessing() && viewModel.warningShown.value == true) {
            viewModel.actionEvents.value = Event(HomeAction.ForceNavigateBack)
        } else {
            viewModel.actionEvents.value = Event(HomeAction.ForceNavigateBack)
        }
    }
}
