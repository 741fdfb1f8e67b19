package app.toolbar

/**
 * Toolbar of the tool hub: which of its bars (undo, redo, actions, navigation) and the progress bar
 * are visible.
 */
data class ToolbarState(
    val isUndoToolbarVisible: Boolean,
    val isRedoToolbarVisible: Boolean,
    val isActionToolbarVisible: Boolean,
    val isNavigationToolbarVisible: Boolean,
    val isProgressBarVisible: Boolean,
)
