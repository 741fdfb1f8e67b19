/*
 * Restores the top undo entry. Both files are decoded first, then the current paths and selections
 * go onto the redo stack, and the entry's paths and copied selections take over. The toolbar and
 * compare flags are updated, then the surface is reloaded with the image and mask and the
 * indicators are redrawn. This sets LiveData.value, so callers must run on the main thread.
 */
package app.editor.task

import android.graphics.BitmapFactory
import app.brush.tasks.DrawTextIndicatorsTask
import app.brush.tasks.ReplaceBitmapDrawer
import app.brush.tasks.TextIndicatorApplier
import app.remover.model.RemoverStackModel
import app.render.commands.ResourceLoadCommand
import app.render.commands.SurfaceDetachCommand

internal suspend fun GalnoRioViewModel.undoRestoreCoroutine() {
    if (undoStack.isEmpty()) {
        return
    }

    // Both files are decoded before the entry is popped; an unreadable file leaves all state as
    // it was.
    val bitmap_copy = BitmapFactory.decodeFile(undoStack.peek().uri) ?: return
    val bitmap2_copy = BitmapFactory.decodeFile(undoStack.peek().maskUri) ?: return
    val m = undoStack.pop()
    val maskUri = m.uri
    val currentImagePath = imagePath!!
    val currentMaskPath = maskPath!!
    val dirPath = selectedItems
    // The current selection list itself goes into the redo entry, and selectedItems is then
    // replaced by a new list.
    val jobId = RemoverStackModel(currentImagePath, currentMaskPath, dirPath, emptyList())

    redoStack.push(jobId)

    imagePath = maskUri
    val userMaskUri = m.maskUri
    maskPath = userMaskUri
    val resultDrawable = m.removeInstanceModels.map { it.copy() }
    selectedItems = ArrayList(resultDrawable)

    refreshSelectedItems()

    // Example: after popping the last undo entry, undo is turned off and redo on.
    val toolbarStateCopy = undoState.value?.copy(
        !undoStack.empty(),
        !redoStack.empty()
    )
    undoState.value = toolbarStateCopy

    val uiStateCopy = uiState.value.copy(
        compareButtonEnabled = imagePath != initialPath
    )
    uiState.value = uiStateCopy

    // A render failure is only printed; paths, stacks and toolbar state stay at the restored
    // entry.
    try {
        // Order: load the image resource, detach, replace with the mask, draw indicators, apply
        // them, then check the mask's size.
        val sprite = bitmapResourceFactory.createBitmapSource(bitmap_copy!!)

        ResourceLoadCommand(imageEditor, sprite).runTask()
        SurfaceDetachCommand(imageEditor).runTask()
        ReplaceBitmapDrawer(imageEditor, bitmap2_copy!!).runTask()

        DrawTextIndicatorsTask(
            imageEditor,
            undoPaths,
            selectedItems,
            maxHistorySize
        ).runTask()

        TextIndicatorApplier(imageEditor).runTask()

        checkBitmapSize(bitmap2_copy)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
