/*
 * Restores the top entry of redoStack. Its image and mask files are decoded first. The current
 * image, mask and edit list are then pushed through pushEdit, and the entry's paths and edit list
 * become current. Button states are recomputed from both stacks and from savedImagePath before the
 * restored bitmaps are drawn.
 */
package app.remove

import android.graphics.BitmapFactory
import app.brush.tasks.ReplaceBitmapDrawer
import app.render.commands.ResourceLoadCommand
import app.render.commands.SurfaceDetachCommand

suspend fun UndoStackJob(viewModel: EditorViewModel) {
    if (viewModel.redoStack.isEmpty()) return
    // Both files are decoded before the entry is popped; an unreadable file leaves all state as it
    // was.
    val currentImageBitmap = BitmapFactory.decodeFile(viewModel.redoStack.peek().uri) ?: return
    val currentMaskBitmap = BitmapFactory.decodeFile(viewModel.redoStack.peek().maskUri) ?: return
    val topElement = viewModel.redoStack.pop()
    val currentImagePath: String = topElement.uri
    // Both paths must be non-null here, because the !! throws after the entry has already been
    // popped.
    val previousImagePath: String = viewModel.imagePath!!
    val previousMaskPath: String = viewModel.maskPath!!
    viewModel.pushEdit(previousImagePath, previousMaskPath, viewModel.editList)

    viewModel.imagePath = currentImagePath
    viewModel.maskPath = topElement.maskUri

    val currentMaskPath = topElement.maskUri
    // The entry's edit list is mapped through copy() before it becomes the current edit list.
    viewModel.editList = topElement.removeInstanceModels.map { it.copy() }

    // Undo is enabled while undoStack has entries, and redo is enabled while redoStack does. A
    // null state stays null.
    viewModel.undoRedoState.value = viewModel.undoRedoState.value?.copy(undoEnabled = !viewModel.undoStack.empty(), redoEnabled = !viewModel.redoStack.empty())
    // Compare stays available only when the restored image path differs from savedImagePath.
    viewModel.uiState.value = viewModel.uiState.value.copy(
        removeButtonEnabled = false,
        compareButtonEnabled = viewModel.imagePath != viewModel.savedImagePath)
    // Render failures are only printed. Paths, edit list and buttons above are already updated.
    try {
        ResourceLoadCommand(
            viewModel.renderer,
            viewModel.bitmapResourceFactory.createBitmapSource(currentImageBitmap!!)
        ).runTask()
        SurfaceDetachCommand(viewModel.renderer).runTask()

        // draw mask bitmap
        ReplaceBitmapDrawer(
            surface = viewModel.renderer,
            bitmap = currentMaskBitmap!!
        ).runTask()
        viewModel.updateEmptyState(currentMaskBitmap!!)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
