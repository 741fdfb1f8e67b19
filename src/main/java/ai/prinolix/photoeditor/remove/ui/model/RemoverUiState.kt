/*
 * Holds the remover screen's button-enabled flags, selection mode, premium status and a counter
 * difference in one immutable data class.
 */
package ai.prinolix.photoeditor.remove.ui.model

/**
 * Defaults enable only the selected button and treat the user as premium.
 */
data class RemoverUiState(
    val counterDifference: Int = 0,
    val removeButtonEnabled: Boolean= false,
    val selectedButtonEnabled : Boolean = true,
    val optionSelected: FeatureSelectionType = FeatureSelectionType.SELECTED,
    val deselectedButtonEnabled : Boolean = false,
    val compareButtonEnabled: Boolean = false,
    val undoButtonEnabled : Boolean = false,
    val redoButtonEnabled : Boolean = false,
    val isPremiumUser : Boolean = true,
    val saveButtonEnabled : Boolean = false
)
