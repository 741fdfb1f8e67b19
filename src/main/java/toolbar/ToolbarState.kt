package toolbar

/**
 * Undo/redo toolbar of the editing screens: whether undo and redo can be pressed, and the
 * visibility of the cancel and tick buttons and of the smart toolbar.
 */
data class ToolbarState(
    val undoEnabled: Boolean,
    val redoEnabled: Boolean,
    val isCancelVisible: Boolean = true,
    val isTickVisible: Boolean = true,
    val isSmartToolbar: Boolean = true
) {
    /** Read by the task-bar binding: left button is undo, right is redo. */
    val leftEnabled: Boolean get() = undoEnabled
    val rightEnabled: Boolean get() = redoEnabled
    val compareEnabled: Boolean get() = isCancelVisible
    val visible: Boolean get() = isSmartToolbar
}
