package drawing

/**
 * Stroke state of [PatchCanvasView]: a clone stroke is being drawn, a source point has been
 * picked, a restore stroke has been committed.
 */
data class CloneUiState(val isPatching: Boolean, val isPicked: Boolean, val isRestoring: Boolean)
