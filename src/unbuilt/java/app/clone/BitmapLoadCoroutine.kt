/*
 * Undoes one editing step inside the view model. It pops the last saved entry, pushes the current
 * paths and strokes onto the redo stack, swaps in the entry's paths and strokes, and refreshes
 * toolbar and model state. It then decodes both files and runs three image-processor commands in
 * order. A failure anywhere in that pipeline rolls back the stacks, paths, strokes and shown
 * state.
 */
package app.clone

import android.graphics.BitmapFactory
import app.brush.tasks.ReplaceBitmapDrawer
import app.remover.model.RemoverStackModel
import app.render.commands.ResourceLoadCommand
import app.render.commands.SurfaceDetachCommand

// Restores the previous entry from the undo stack and keeps the current one for redo.
internal suspend fun EditorViewModel.loadBitmapCoroutine() {
    // With an empty undo stack nothing changes at all.
    if (undoStack.isEmpty())
        return

    val entry = undoStack.pop()

    val (source, mask, strokes) = entry

    // This snapshot of the current state goes to redo, and sourcePath and maskPath must already be
    // non-null.
    val entryCopy = RemoverStackModel(
        sourcePath = sourcePath!!,
        maskPath = maskPath!!,
        strokes = this.strokes,
        emptyList()
    )

    redoStack.push(entryCopy)

    sourcePath = source
    maskPath = mask
    // Each stroke is copied, so later edits to the live list do not touch the objects held by the
    // popped entry.
    this.strokes = strokes.map { it.copy() }


    _toolbarStateData.k(
        _toolbarStateData.d()?.copy(
            isUndoEnable = !undoStack.empty(),
            isRedoEnable = !redoStack.empty()
        )
    )

    // Kept so the catch block can put back the exact prior model state.
    val previousModelState = modelState.d()
    _modelState.j(
        modelState.d()!!.copy(
            isRemoveButtonEnable = false,
            isSelectedButtonEnable = null,
            currentOption = null,
            isModelSelected = false,
            isDeSelectedButtonEnable = sourcePath != sourceFilePath
        )
    )

    // Failures are logged, and the stacks, paths and shown state go back to how they were.
    try {
        val oldSourceBitmap = BitmapFactory.decodeFile(source)
        val modifiedMaskBitmap = BitmapFactory.decodeFile(mask)

        val sourceResource = bitmapResourceFactory.createResource(oldSourceBitmap!!)

        // The source resource is loaded first, then the surface is detached, then the mask bitmap
        // is drawn in.
        val command0 = ResourceLoadCommand(
            imageProcessor, sourceResource
        )

        command0.runTask()

        val command1 = SurfaceDetachCommand(
            imageProcessor
        )

        command1.runTask()

        val command2 = ReplaceBitmapDrawer(
            imageProcessor, modifiedMaskBitmap!!
        )

        command2.runTask()

        // The emptiness check runs on the freshly decoded mask.
        updateEmptyState(modifiedMaskBitmap!!)

    } catch (e: Exception) {
        e.printStackTrace()
        // The rollback reverses the earlier push and pop so both stacks match their state before
        // the call.
        redoStack.pop()
        undoStack.push(entry)
        sourcePath = entryCopy.sourcePath
        maskPath = entryCopy.maskPath
        this.strokes = entryCopy.strokes
        _toolbarStateData.k(
            _toolbarStateData.d()?.copy(
                isUndoEnable = !undoStack.empty(),
                isRedoEnable = !redoStack.empty()
            )
        )
        _modelState.j(previousModelState)
    }
}
