/*
 * Sends the request's image and mask to the view model's processor as an OBJECT_REMOVER job and
 * applies the result to the editor. If processing fails, or the decoded result cannot be combined
 * with the source bitmap, it hides loading, posts an ErrorState and changes nothing else. On
 * success it pushes the current paths and copied instances onto the undo stack and clears redo. It
 * then marks the selected instances as removed and saves the new bitmap as the image path. Finally
 * it reloads the engine texture and redraws the text indicators, then hides loading and posts
 * completedEvent.
 */
package app.editor.task

import android.graphics.Bitmap
import app.brush.tasks.ClearLayerTask
import app.brush.tasks.DrawTextIndicatorsTask
import app.brush.tasks.TextIndicatorApplier
import preprocess.PreProcessModel
import errors.ErrorState
import app.upload.BitmapBytes
import app.flow.observer.Event
import app.dispatch.ProcessType
import app.imageutils.ImageUtils
import app.remover.model.RemoveInstanceModel
import app.render.commands.ResourceLoadCommand
import app.render.commands.SurfaceDetachCommand
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit
import java.util.ArrayList

class ObjectRemoveCoroutine(
    private val request: PreProcessModel,
    private val viewModel: GalnoRioViewModel,
    private val bitmap: Bitmap
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.processor.process(
            request.inputImage, ProcessType.OBJECT_REMOVER,
            request.inputMask
        )

        if (result.isFailure) {
            GalnoRioViewModel.hideLoading(viewModel)

            // Error code 1 is posted for a failed process call and carries its exception; code 3
            // below carries none.
            viewModel.errorEvent.value = Event(ErrorState(result.exceptionOrNull(), 1))
            return
        }

        // getOrThrow cannot throw here, because the failure case has already returned.
        val imageBitmap = BitmapBytes.decodeBitmap(result.getOrThrow().bytes)
        // The processed image and the source bitmap are combined using the request's scaleRect and
        // destinationRect, and a null result is handled as a failure.
        val galnoRioBitmap = ImageUtils.drawBitmapOnto(imageBitmap, bitmap, request.scaleRect, request.destinationRect)
        if (galnoRioBitmap == null) {
            GalnoRioViewModel.hideLoading(viewModel)
            viewModel.errorEvent.value = Event(ErrorState(null, 3))

            return
        }
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(false, true)

        // Each instance is copied before the push, so the flags changed below do not alter the
        // undo snapshot.
        val instanceList = ArrayList<RemoveInstanceModel>().apply {
            viewModel.instances.forEach { item ->
                this.add(item.copy())
            }
        }
        // The old paths are pushed before they are overwritten, and both must be non-null or the
        // !! throws.
        viewModel.pushUndoState(viewModel.imagePath!!, viewModel.overlayPath!!, instanceList)
        // A new edit discards any redo history.
        viewModel.redoStack.clear()
        viewModel.overlayPath = viewModel.initialOverlayPath
        viewModel.instances.forEach {
            if (it.selected) {
                it.removed = true
                it.selected = false
            }
        }
        // The image path changes only after the undo push, so the snapshot keeps the previous
        // image.
        viewModel.imagePath = viewModel.saveBitmapToFile(galnoRioBitmap)

        ResourceLoadCommand(viewModel.engine, viewModel.textureFactory.createTexture(galnoRioBitmap)).runTask()
        SurfaceDetachCommand(viewModel.engine).runTask()
        viewModel.refreshInstances()
        // The indicator layer is cleared and redrawn from instances only after their removed flags
        // were set above.
        ClearLayerTask(viewModel.engine).runTask()
        DrawTextIndicatorsTask(viewModel.engine, viewModel.indicators, viewModel.instances, viewModel.indicatorSize).runTask()
        TextIndicatorApplier(viewModel.engine).runTask()
        GalnoRioViewModel.hideLoading(viewModel)
        viewModel.completedEvent.value = Event(Unit)
    }
}
