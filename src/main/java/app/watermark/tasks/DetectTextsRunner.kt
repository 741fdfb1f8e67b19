/*
 * Starts text detection from the session's current detection state and shows a detecting banner
 * for a fixed time. A ready bitmap sets the mask size and starts rendering. A loading state does
 * nothing. A failure forces navigation back, and any other state posts state; both of these run on
 * the main thread. Afterwards the state goes to handleEvent, and if no strokes were recorded, an
 * empty event fires and loading ends.
 */
package app.watermark.tasks

import app.image.BitmapItem
import app.image.FirstSingleton as LoadingItem
import app.image.SingletonBase as FailedItem
import app.remover.model.DetectionUiState
import app.flow.observer.Event
import com.mirator.galnorio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.render.commands.StartRenderCommand
import app.imageutils.ImageUtils

class DetectTextsRunner(private val viewModel: RemoverViewModel) {
    suspend operator fun invoke() {
        when (val obj = viewModel.editingSession.detectionState.value) {
            is BitmapItem -> {
                val bitmap = obj.bitmap
                val source = viewModel.bitmapResourceFactory.createBitmapSource(bitmap)
                // The mask size is the image size reduced to fit within maxDimension, and it is
                // set before rendering starts.
                viewModel.maskSize = ImageUtils.resolveImageSize(source)
                    .fitWithin(viewModel.maxDimension)
                val bitmapSource = source
                StartRenderCommand(viewModel.editor, bitmapSource).runTask()
            }
            is LoadingItem -> {}
            is FailedItem -> {
                withContext(Dispatchers.Main) { viewModel.forceBackCoroutine() }
            }
            else -> {
                withContext(Dispatchers.Main) { viewModel.postStateCoroutine() }
            }
        }
        // The banner is posted after the when, so it also shows after the failure and other
        // branches.
        viewModel._loadingEvents.value =
            Event(
                DetectionUiState(
                    show = true,
                    isContainerVisible = true,
                    messageRes = R.string.ai_is_detecting_texts,
                    isClickable = false,
                    bannerVisible = true,
                ),
            )
        
        viewModel.handleEvent(viewModel.editingSession.detectionState.value)
        // Keep the detection indicator visible for a fixed time before hiding it.
        delay(4000L)
        viewModel._loadingEvents.value =
            Event(
                DetectionUiState(
                    show = false,
                    isContainerVisible = false,
                ),
            )
        
        // strokeHistory is checked only after the 4000 ms wait, so strokes recorded by then count
        // as found text.
        if (viewModel.strokeHistory.isEmpty()) {
            viewModel._emptyEvents.value = Event(Unit)
            // No text was found: detection is over all the same.
            viewModel.isLoading.value = false
        }
    }
}
