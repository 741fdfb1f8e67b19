package app.editor.task

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.brush.tasks.DrawTextIndicatorsTask
import app.brush.tasks.ReplaceBitmapDrawer
import app.brush.tasks.TextIndicatorApplier
import app.remover.model.RemoveInstanceModel
import app.render.commands.ResourceLoadCommand
import app.render.commands.SurfaceDetachCommand
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

class UndoCoroutine(private val viewModel: GalnoRioViewModel) : suspend (CoroutineScope) -> Unit {

    // Restores the state on top of the redo stack and keeps the current one for undo.
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty redo stack makes this a no-op.
        if (viewModel.redoStack.isEmpty()) return
        val entry = viewModel.redoStack.pop()
        val path = entry.uri
        // decodeFile returns null for an unreadable file. Both files are decoded before any field
        // changes, and a null result puts the entry back on the redo stack.
        val bitmap: Bitmap? = BitmapFactory.decodeFile(path)
        val previousBitmap: Bitmap? = BitmapFactory.decodeFile(entry.maskUri)
        if (bitmap == null || previousBitmap == null) {
            viewModel.redoStack.push(entry)
            return
        }
        // The current state is saved before the fields below are overwritten.
        viewModel.pushUndoState(viewModel.imagePath!!, viewModel.overlayPath!!, viewModel.instances)
        viewModel.imagePath = path
        viewModel.overlayPath = entry.maskUri
        // The restored instances are copies, so later flag changes do not alter the popped entry's
        // list.
        viewModel.instances = ArrayList<RemoveInstanceModel>(entry.removeInstanceModels.size)
            .apply { entry.removeInstanceModels.forEach { add(it.copy()) } }
        viewModel.refreshInstances()
        // Both flags are read after the pop and push, so they reflect the new stack sizes.
        viewModel.undoRedoState.setValue(
            viewModel.undoRedoState.value?.copy(!viewModel.undoStack.empty(), !viewModel.redoStack.empty())
        )
        viewModel.mutableUiState.tryEmit(
            viewModel.uiState.value.copy(false, viewModel.imagePath != viewModel.originalImagePath)
        )

        // The fields above are already switched. A failed render only prints the stack trace.
        try {
            ResourceLoadCommand(
                viewModel.engine,
                viewModel.textureFactory.createTexture(bitmap!!)
            ).runTask()
            SurfaceDetachCommand(viewModel.engine).runTask()
            ReplaceBitmapDrawer(
                viewModel.engine,
                previousBitmap!!
            ).runTask()

            DrawTextIndicatorsTask(
                viewModel.engine,
                viewModel.indicators,
                viewModel.instances,
                viewModel.indicatorSize
            ).runTask()

            TextIndicatorApplier(viewModel.engine).runTask()
            viewModel.checkBitmapSize(previousBitmap)
        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }
}
