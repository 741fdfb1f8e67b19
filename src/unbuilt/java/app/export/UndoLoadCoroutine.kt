/*
 * Restores the top entry of viewModel.redoStack, and an empty stack returns with no change. The
 * current image path, mask path and selection items go to pushState first, then are replaced by
 * the entry's values. Toolbar and UI state are then refreshed. Finally both files are decoded and
 * fed to editingSession through three commands in order, before the mask is applied.
 */
package app.export

import android.graphics.BitmapFactory
import app.brush.tasks.ReplaceBitmapDrawer
import app.render.commands.ResourceLoadCommand
import app.render.commands.SurfaceDetachCommand

class UndoLoadCoroutine(private val viewModel: RemoverViewModel) {

    suspend operator fun invoke() {
        if (viewModel.redoStack.isEmpty()) return
        val previousState = viewModel.redoStack.pop()
        val currentImageRef = previousState.uri
        viewModel.pushState(
            viewModel.currentText!!,
            viewModel.pendingText!!,
            viewModel.selectionItems
        )
        viewModel.currentText = currentImageRef
        viewModel.pendingText = previousState.maskUri
        val maskUriString = previousState.maskUri
        // Each model is copied, so later edits to selectionItems work on new objects, not the
        // popped entry's.
        val managed = previousState.removeInstanceModels.map { it.copy() }
        viewModel.selectionItems = managed
        // The first two positional copy arguments get whether undoStack and redoStack still hold
        // entries, read after the pop.
        viewModel.toolbarState.apply {
            value = value?.copy(
                !viewModel.undoStack.empty(),
                !viewModel.redoStack.empty()
            )
        }
        viewModel.uiState.apply {
            value = viewModel.uiStateFlow.value!!.copy(
                removeButtonEnabled = false,
                optionSelected = null,
                modelSelected = null,
                deselectedButtonEnabled = false,
                compareButtonEnabled = !(viewModel.currentText == viewModel.lastText)
            )
        }

        // Decode and command errors are only printed; the state fields above are already switched
        // by then, so they keep the restored entry either way.
        try {
            val newBitmap = BitmapFactory.decodeFile(viewModel.currentText)
            val maskBitmap = BitmapFactory.decodeFile(maskUriString)
            val resource = viewModel.bitmapResourceFactory.createBitmapSource(newBitmap!!)
            ResourceLoadCommand(viewModel.editingSession, resource).runTask()
            SurfaceDetachCommand(viewModel.editingSession).runTask()
            ReplaceBitmapDrawer(viewModel.editingSession, maskBitmap!!).runTask()
            viewModel.applyBitmap(maskBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
