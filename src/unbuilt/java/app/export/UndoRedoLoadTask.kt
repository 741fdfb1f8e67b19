/*
 * Restores the most recent undo entry. The current state is pushed onto the redo stack; the view
 * model takes the entry's image path, mask path and copied selection items; and the toolbar and
 * compare button flags are recomputed. The image and mask files are then decoded and passed, in
 * order, through resource load, surface detach, bitmap replacement and mask update. Nothing
 * happens when the undo stack is empty.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.v0_2
import app.brush.tasks.ReplaceBitmapDrawer
import app.remover.model.RemoveInstanceModel
import app.remover.model.RemoverStackModel
import app.render.commands.ResourceLoadCommand
import app.render.commands.SurfaceDetachCommand
import toolbar.ToolbarState

class UndoRedoLoadTask(
    private val viewModel: RemoverViewModel
) {
    suspend fun execute() {
        if (viewModel.undoStack.isEmpty()) {
            return
        }
        val previousState: RemoverStackModel = viewModel.undoStack.pop()
        val inputPath: String = previousState.uri
        // The redo entry keeps the live selectionItems list itself, with an empty list as its last
        // argument.
        viewModel.redoStack.push(
            RemoverStackModel(
                checkNotNull(viewModel.currentText),
                checkNotNull(viewModel.pendingText),
                viewModel.selectionItems,
                emptyList()
            )
        )
        viewModel.currentText = inputPath
        val outputPath: String? = previousState.maskUri
        viewModel.pendingText = outputPath
        viewModel.selectionItems = previousState.removeInstanceModels.size.let { collectionSizeOrDefault ->
            ArrayList<RemoveInstanceModel>(collectionSizeOrDefault).apply {
                previousState.removeInstanceModels.forEach {
                    add(RemoveInstanceModel.copyOf(it))
                }
            }
        }
        // If the toolbar holds no state, the safe call yields null and k receives null.
        val toolbarState: v0_2<ToolbarState> = viewModel.toolbarState
        toolbarState.k(
            (toolbarState.d() as ToolbarState?)?.copy(
                canUndo = !viewModel.undoStack.empty(),
                canRedo = !viewModel.redoStack.empty()
            )
        )
        val ui = checkNotNull(viewModel.uiStateFlow.d())
        // Compare is enabled only when the restored path differs from lastText.
        viewModel.uiState.setState(
            ui.copy(
                compareButtonEnabled = viewModel.currentText != viewModel.lastText
            )
        )

        var bitmap: Bitmap? = null
        // Any failure here, including a null decode caught by checkNotNull, is printed and
        // swallowed, while the view model fields set above stay changed.
        try {
            val decodedBitmap = BitmapFactory.decodeFile(inputPath)
            bitmap = BitmapFactory.decodeFile(outputPath)
            val resource = viewModel.bitmapResourceFactory.createBitmapSource(checkNotNull(decodedBitmap))
            ResourceLoadCommand(
                viewModel.bitmapCache,
                resource
            ).runTask()
            SurfaceDetachCommand(
                viewModel.bitmapCache
            ).runTask()
            ReplaceBitmapDrawer(
                viewModel.bitmapCache,
                checkNotNull(bitmap)
            ).runTask()
            viewModel.updateMask(checkNotNull(bitmap))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
