package app.remover.model

/**
 * Progress dialog state of the remover screens: shown or not, whether the panel below stays
 * visible, the message to show, and two flags (clickable, banner visible) the screens pass on.
 */
data class DetectionUiState(
    val show: Boolean = false,
    val isContainerVisible: Boolean = false,
    val messageRes: Int = com.mirator.galnorio.R.string.loading,
    val isClickable: Boolean = false,
    val bannerVisible: Boolean = false
) {
    val isLoading: Boolean get() = show
    val messageId: Int get() = messageRes

    /** The hub's names: the dim overlay follows the container, the progress and cancel flags. */
    val showOverlay: Boolean get() = isContainerVisible
    val progress: Boolean get() = isClickable
    val detectedCount: Boolean get() = bannerVisible
}
