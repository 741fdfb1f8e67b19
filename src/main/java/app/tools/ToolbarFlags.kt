package app.tools

/** Which drawing tools the remover's tool bar shows for the current selection mode. */
data class ToolbarFlags(
    val isAutoMaskVisible: Boolean,
    val isImageEraseVisible: Boolean,
    val isDrawVisible: Boolean,
    val isDrawDeselectedButtonVisible: Boolean
)
