package app.galnorio.ui

import androidx.lifecycle.viewModelScope
import app.remover.model.HomeAction

/**
 * Runs the warning-dialog check with the force-navigate-back action.
 */
internal fun GalnoRioViewModel.forceBack() {
    val action = HomeAction.ForceNavigateBack
    // ForceNavigateBack never matches the ShowWarningDialog branches, so the event is always
    // ForceNavigateBack.
    maskRepository.launch(viewModelScope) {
        showWarningDialog(action)
    }
}
