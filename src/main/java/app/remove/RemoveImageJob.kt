/*
 * Sends the prepared image and mask for object removal, merges the returned bitmap into the
 * original, and commits the result as a new editor state. An API failure or a failed merge resets
 * the preview and posts an error event before any state changes. On success, the prior state is
 * pushed for undo and redo history is cleared. Selected instances then become removed, and the
 * saved result is drawn before completion is posted.
 */
package app.remove

import android.graphics.Bitmap
import android.util.Log
import app.flow.observer.Event
import app.imageutils.drawBitmapOnto
import app.imageutils.toImageSize
import app.render.commands.DrawBackgroundCommand
import app.render.commands.ResourceLoadCommand
import app.render.commands.SurfaceDetachCommand
import errors.ErrorEvent
import preprocess.PreProcessModel
import app.dispatch.ProcessType
import app.upload.BitmapBytes

suspend fun RemoveImageJob(
    request: PreProcessModel,
    viewModel: EditorViewModel,
    originalBitmap: Bitmap,
) {
    val response = viewModel.inferenceApi.process(
        inputImage = request.inputImage,
        processType = ProcessType.OBJECT_REMOVER,
        inputMask = request.inputMask,
    )
    if (response.isFailure) {
        viewModel.resetPreview()
        viewModel.errorEvents.value = Event(ErrorEvent(response.exceptionOrNull(), 1))
        return
    }
    // The decoded response is drawn onto originalBitmap using scaleRect and destinationRect, and a
    // null result is handled below.
    val processedBitmap: Bitmap? = drawBitmapOnto(
        BitmapBytes.decodeBitmap(response.getOrThrow().bytes),
        originalBitmap,
        request.scaleRect,
        request.destinationRect,
    )
    Log.d("RemoverViewModel", "processImageRemover: ${originalBitmap.toImageSize()} -> ${processedBitmap?.toImageSize()}")
    if (processedBitmap == null) {
        viewModel.resetPreview()
        // This error is tagged 3 rather than the 1 used for API failures.
        viewModel.errorEvents.value = Event(ErrorEvent(null, 3))
        return
    }
    viewModel.uiState.value = viewModel.uiState.value.copy(
        removeButtonEnabled = false,
        compareButtonEnabled = true
    )
    // This requires imagePath and maskPath to be non-null, because each !! throws otherwise. The
    // entry records the state as it was before this removal.
    viewModel.pushEdit(viewModel.imagePath!!, viewModel.maskPath!!, viewModel.editList.map { it.copy() })
    viewModel.redoStack.clear()
    // The mask path switches to cachedPath for the new state.
    viewModel.maskPath = viewModel.cachedPath

    // Only instances selected at this point change, and each one ends up removed and unselected.
    viewModel.editList.forEach { instance ->
        if (instance.selected) {
            instance.removed = true
            instance.selected = false
        }
    }

    viewModel.imagePath = viewModel.saveBitmap(processedBitmap)

    // draw result bitmap
    ResourceLoadCommand(
        viewModel.renderer,
        viewModel.bitmapResourceFactory.createBitmapSource(processedBitmap)
    ).runTask()

    DrawBackgroundCommand(viewModel.renderer).runTask()
    SurfaceDetachCommand(viewModel.renderer).runTask()

    viewModel.resetPreview()
    viewModel.completionEvents.value = Event(Unit)
}
