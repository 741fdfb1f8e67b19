/*
 * Picks how to restore the editor from the session's detection state, shows a loading banner,
 * replays the current detection to the view model, then hides the banner and signals that the
 * editor is ready. A BitmapItem state reloads the image into the renderer, while SecondSingleton
 * and unmatched states run view-model jobs on the main dispatcher. The fixed pauses keep the
 * banner up for at least six seconds.
 */
package app.remove

import android.graphics.BitmapFactory
import app.image.BitmapItem
import app.image.FirstSingleton
import app.image.SecondSingleton
import kotlinx.coroutines.withContext
import app.remover.model.DetectionUiState
import app.flow.observer.Event
import app.render.commands.ResourceLoadCommand as ResourceRestoreCommand
import app.imageutils.ImageUtils
import com.mirator.galnorio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

suspend fun loadEditor(viewModel: EditorViewModel) {
    when (viewModel.session.detectionState.value) {
        is BitmapItem -> {
            // The session's image path is tried first, and the original source path is used only
            // when that decode returns null.
            val bitmap = BitmapFactory.decodeFile(viewModel.session.imagePath)
                ?: BitmapFactory.decodeFile(viewModel.sourcePath)
            if (bitmap != null) {
                val resource = viewModel.bitmapResourceFactory.createBitmapSource(bitmap)
                // The preview size comes from the image size fitted to the brush size.
                val size = ImageUtils.resolveImageSize(resource).fitTo(viewModel.brushSize)
                viewModel.previewSize = size
                val loadCommand = ResourceRestoreCommand(viewModel.renderer, resource)
                loadCommand.runTask()
            }
        }
        is FirstSingleton -> { }
        is SecondSingleton -> {
            // This job is switched onto the main dispatcher, since this function may run on
            // another one.
            withContext(Dispatchers.Main) { viewModel.resetOnSecondJob() }
        }
        else -> {
            withContext(Dispatchers.Main) { viewModel.defaultDetectionJob() }
        }
    }

    viewModel.processingStateEvent.postValue(Event(
        DetectionUiState(
            show = true,
            isContainerVisible = true,
            messageRes = R.string.loading,
            isClickable = false,
            bannerVisible = true
        )
    ))

    delay(1000)

    // The state is read again after the pause, so a change during that second reaches the handler.
    val currentDetection = viewModel.session.detectionState.value
    viewModel.handleEvent(currentDetection)

    delay(5000)

    viewModel.processingStateEvent.postValue(Event(DetectionUiState(show = false, isContainerVisible = false)))
    viewModel.editorReady.postValue(Event(true))
}
