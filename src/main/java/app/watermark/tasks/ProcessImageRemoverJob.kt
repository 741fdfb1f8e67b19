/*
 * Runs object removal on the prepared image and mask through the inference API, pastes the
 * returned bitmap back into the full source bitmap, and commits it as a new editing step. A failed
 * call or a null composite resets the options, posts a ProcessingError and stops early. On
 * success, the earlier paths and dot states are pushed for undo and redo is cleared. Selected dots
 * are then marked removed, and the new image is saved, loaded and redrawn with its indicators
 * before completion is signalled.
 */
package app.watermark.tasks

import android.graphics.Bitmap
import android.util.Log
import app.brush.tasks.ClearLayerTask
import app.brush.tasks.DrawDashedIndicatorsTask
import app.brush.tasks.TextIndicatorApplier
import app.dispatch.ProcessType
import app.error.ProcessingError
import app.imageutils.ImageUtils
import app.render.commands.ResourceLoadCommand
import app.render.commands.SurfaceDetachCommand
import app.flow.observer.Event
import app.remover.model.RemoveInstanceModel
import app.upload.BitmapBytes
import preprocess.PreProcessModel

class ProcessImageRemoverJob(
    private val request: PreProcessModel,
    private val viewModel: RemoverViewModel,
    private val bitmap: Bitmap,
) {
    suspend operator fun invoke() {
        val result = viewModel.inferenceApi.processImage(
            request.inputImage,
            ProcessType.OBJECT_REMOVER,
            request.inputMask,
        )
        if (result.isFailure) {
            viewModel.resetOptions()
            viewModel.errorEvents.value = Event(ProcessingError(result.exceptionOrNull(), 1))
            return
        }

        val output = result.getOrThrow().bytes
        val outputBitmap = BitmapBytes.decodeBitmap(output)
        val removedBitmap = ImageUtils.compositeResult(
            outputBitmap,
            bitmap,
            request.destinationRect,
            request.scaleRect,
        )
        // The sizes are only logged, and a mismatch does not stop processing.
        val expected = ImageUtils.toImageSize(bitmap)
        val actual = removedBitmap?.let(ImageUtils::toImageSize)
        Log.d("RemoverViewModel", "processImageRemover: $expected -> $actual")

        if (removedBitmap == null) {
            viewModel.resetOptions()
            viewModel.errorEvents.value = Event(ProcessingError(null, 3))
            return
        }

        viewModel.editorState.value =
            viewModel.editorState.value.copy(isProcessing = false)
        
        // The dots are copied before the loop below changes them, so the undo entry keeps their
        // selected, not-yet-removed state.
        val pendingUndoSnapshots = viewModel.dotList.map(RemoveInstanceModel::copy)
        viewModel.pushSelection(
            viewModel.originalPath!!,
            viewModel.maskPath!!,
            pendingUndoSnapshots,
        )
        viewModel.redoStack.clear()
        // maskPath goes back to lastSavedPath, which PrepareBitmapsJob sets to the saved blank
        // bitmap.
        viewModel.maskPath = viewModel.lastSavedPath
        viewModel.dotList.forEach { model ->
            if (model.selected) {
                model.removed = true
                model.selected = false
            }
        }

        // originalPath now points to the result, so the next pushSelection stores this image for
        // undo.
        viewModel.originalPath = viewModel.saveBitmapToTempFile(removedBitmap)
        val bitmapSource = viewModel.bitmapResourceFactory.createBitmapSource(removedBitmap)
        ResourceLoadCommand(viewModel.editor, bitmapSource).runTask()
        SurfaceDetachCommand(viewModel.editor).runTask()
        ClearLayerTask(viewModel.editor).runTask()
        DrawDashedIndicatorsTask(
            viewModel.editor,
            viewModel.strokeHistory,
            viewModel.dotList,
            viewModel.historyLimit,
        ).runTask()
        TextIndicatorApplier(viewModel.editor).runTask()
        viewModel.refreshTextDots()
        viewModel.resetOptions()
        viewModel._completedEvents.value = Event(Unit)
    }
}
