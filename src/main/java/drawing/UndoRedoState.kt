package drawing

/**
 * Set when an undo or redo is asked for with nothing left on that stack.
 */
data class UndoRedoState(val undoEmpty: Boolean, val redoEmpty: Boolean)
