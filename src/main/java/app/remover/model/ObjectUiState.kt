package app.remover.model

/**
 * Buttons of the object remover: remove (something selected), compare/save (the image differs
 * from the original), premium, and whether work is running, a save is running, or the selection
 * is over the size limit.
 */
data class ObjectUiState(
    val removeButtonEnabled: Boolean,
    val compareButtonEnabled: Boolean,
    val isPremiumUser: Boolean,
    val isBusy: Boolean,
    val isSaving: Boolean,
    val isLimitationExceeded: Boolean
) {
    /** Starting state: nothing selected, nothing removed yet. */
    constructor(isPremiumUser: Boolean) : this(false, false, isPremiumUser, false, false, false)

    /** Read by the screen: save follows compare, the remove animation follows remove. */
    val saveEnabled: Boolean get() = compareButtonEnabled
    val animationVisible: Boolean get() = removeButtonEnabled
}
