package ai.prinolix.photoeditor.remove.ui.model

import ai.prinolix.photoeditor.remove.R

/**
 * The defaults describe a hidden, non-blocking loader showing the generic loading string.
 */
internal data class GalnoRioLoadingUiModel(
    val isBlockingClick: Boolean = false,
    val isVisible: Boolean = false,
    // String resource id of the loading message
    val text: Int = R.string.loading
)
