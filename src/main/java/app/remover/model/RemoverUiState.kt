package app.remover.model

data class RemoverUiState(
    val removeButtonEnabled: Boolean,
    val selectedButtonEnabled: Boolean,
    val optionSelected: FeatureSelectionType,
    val modelSelected: ModelSelectionType,
    val deselectedButtonEnabled: Boolean,
    val compareButtonEnabled: Boolean,
    val undoButtonEnabled: Boolean,
    val redoButtonEnabled: Boolean,
    val isPremiumUser: Boolean,
    val saveButtonEnabled: Boolean,
    val eraseButtonEnabled: Boolean = false,
    val autoMaskCount: Int = 0
) {
    /** Set by the remove screen while it shows detection and loading over the image. */
    var detectedObject: Boolean = false
    var loading: Boolean = false

    /** Whether the banner may be skipped: the same as being premium. */
    val canSkipBanner: Boolean get() = isPremiumUser

    /**
     * Starting state: only the selected button is enabled, with the option set to SELECTED and the
     * model set to BASE. Premium status is the only input.
     */
    constructor(isPremiumUser: Boolean) : this(
        removeButtonEnabled = false,
        selectedButtonEnabled = true,
        optionSelected = FeatureSelectionType.SELECTED,
        modelSelected = ModelSelectionType.BASE,
        deselectedButtonEnabled = false,
        compareButtonEnabled = false,
        undoButtonEnabled = false,
        redoButtonEnabled = false,
        isPremiumUser = isPremiumUser,
        saveButtonEnabled = false
    )
}
