package ai.prinolix.photoeditor.ui.models

/**
 * Base class for holding IAP screen state.
 */
sealed class IAPState {

    /**
     * The screen UI is in loading state.
     */
    object Loading : IAPState()

    /**
     * Error occurred.
     */
    object Error : IAPState()

    /**
     * Only this state carries the card and button content, and its explanation text is optional.
     */
    data class Loaded(
        val yearlyCard: PackageCardState,
        val weeklyCard: PackageCardState,
        val lifetimeCard: PackageCardState,
        val actionBtnText: ResourceText,
        val explanationText: ResourceText? = null
    ) : IAPState()

    fun isError(): Boolean = this is Error
    fun isLoading(): Boolean = this is Loading
    fun isLoaded(): Boolean = this is Loaded
    /**
     * This is null unless the state is Loaded, so callers can read the cards without casting.
     */
    val loadedState: Loaded?
        get() = this as? Loaded
}
