package app.editor.task

import app.flow.observer.Event
import app.image.BitmapItem
import app.image.FirstSingleton
import app.image.SecondSingleton
import app.imageutils.ImageUtils
import app.remover.model.DetectionUiState
import app.render.commands.StartRenderCommand
import com.mirator.galnorio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Coroutine that shows the current image state of the object remover
 * and then runs the object detection.
 */
class DetectionLoopCoroutine(private val viewModel: GalnoRioViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Reacts to the current detection state, shows the detecting UI,
     * hands the state to the view model and hides the detecting UI after a delay.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // get latest bitmap
        when (val value = viewModel. editingSession.detectionState.value) {
            // show image on screen
            is BitmapItem -> {
                // The render target size is recomputed from this bitmap before rendering starts.
                val source = viewModel.bitmapResourceFactory.createBitmapSource(value.bitmap)

                viewModel.targetSize =
                    ImageUtils.resolveImageSize(source).fitTo(
                        viewModel.sessionId
                    )
                StartRenderCommand(viewModel.getImageEditor(), source).runTask()
            }

            is FirstSingleton -> {

            }

            // start detection for objects
            is SecondSingleton -> {
                // Start and fail handling run on Main. Every state, including FirstSingleton, then
                // falls through to the detecting UI below.
                withContext(Dispatchers.Main) {
                    DetectionStartCoroutine(viewModel)(this)
                }
            }

            else -> {
                withContext(Dispatchers.Main) {
                    DetectionFailCoroutine(viewModel)(this)
                }
            }
        }

        // update UI state
        viewModel.cropStateView.postValue(
            Event(
                DetectionUiState(
                    show = true,
                    isContainerVisible = true,
                    messageRes = R.string.ai_is_detecting_objects,
                    isClickable = false,
                    bannerVisible = true
                )
            )
        )

        // process the current detection state
        val value = viewModel.editingSession.detectionState.value

        // The state is read again here, so handleEvent sees any change that the branch above made.
        viewModel.handleEvent(value)

        // The detecting UI stays up for a fixed 4 seconds after handleEvent returns, and then it
        // is hidden.
        delay(4000)

        viewModel.cropStateView.postValue(
            Event(
                DetectionUiState(
                    show = false,
                    isContainerVisible = false
                )
            )
        )
    }
}
