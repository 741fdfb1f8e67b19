package uistate

/**
 * State of a remover screen: the user's plan, whether the mask holds anything, and whether a
 * removal or a save is running.
 */
data class RemoverUiState(
    val isProOrPremium: Boolean,
    val isEmpty: Boolean = false,
    val isProcessing: Boolean = false,
    val isSaving: Boolean = false,
    val isBusy: Boolean = false,
    val canSave: Boolean = false,
)
