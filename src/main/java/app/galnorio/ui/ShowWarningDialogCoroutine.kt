package app.galnorio.ui

import app.flow.observer.Event
import app.remover.model.HomeAction

/**
 * Displays a warning dialog or forces back navigation
 * based on the current state and action type.
 *
 * If the action is [HomeAction.ShowWarningDialog] and a purchase exists,
 * shows a warning dialog if not currently loading.
 * Else, triggers force navigation back.
 *
 * @param action [HomeAction] The action that determines the dialog
 */
internal fun GalnoRioViewModel.showWarningDialog(action: HomeAction) {
    when {
        // The dialog shows only for ShowWarningDialog with a purchase while not loading. A null
        // loading value counts as not loading.
        action == HomeAction.ShowWarningDialog && hasPurchase() && isLoadingLive.value != true -> {
            dialogEvent.value = Event(HomeAction.ShowWarningDialog)
        }
        action == HomeAction.ShowWarningDialog && hasPurchase() && isLoadingLive.value == true -> {
            dialogEvent.value = Event(HomeAction.ForceNavigateBack)
        }
        else -> {
            dialogEvent.value = Event(HomeAction.ForceNavigateBack)
        }
    }
}
