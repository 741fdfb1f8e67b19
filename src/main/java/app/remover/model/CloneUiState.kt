/*
 * Holds the on/off flags for each clone screen button, along with the chosen clone option, the
 * chosen model and premium status.
 */
package app.remover.model

data class CloneUiState(
    val removeButtonEnabled: Boolean,
    val selectedButtonEnabled: Boolean,
    val optionSelected: CloneOption,
    val modelSelected: ModelSelectionType,
    val deselectedButtonEnabled: Boolean,
    val compareButtonEnabled: Boolean,
    val undoButtonEnabled: Boolean,
    val redoButtonEnabled: Boolean,
    val isPremiumUser: Boolean,
    val saveButtonEnabled: Boolean
)
