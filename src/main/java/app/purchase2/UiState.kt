package app.purchase2

/**
 * State of the trial page: loading the yearly plan, loaded (LoadedState) or failed.
 */
sealed class UiState

/** The trial page's state type; see UiState. */
typealias TrialState = UiState
