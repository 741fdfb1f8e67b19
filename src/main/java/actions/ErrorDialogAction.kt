package actions

import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import operation.OperationMode

/**
 * Answer of the object remover's error dialog: the positive button runs the failed [mode] again
 * (a removal restarts with the same selection); the negative button only closes the dialog.
 */
class ErrorDialogAction(
    private val fragment: ObjectFragment,
    private val kind: Int,
    private val mode: OperationMode
) : (Boolean) -> Unit {
    override fun invoke(retry: Boolean) {
        if (retry && mode == OperationMode.REMOVING) fragment.startObjectRemoval()
    }
}
