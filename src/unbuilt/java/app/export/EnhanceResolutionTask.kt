/*
 * Sends the current image to the inference API for resolution enhancement. On success, the
 * returned bytes are saved, reloaded into the editing session and followed by an HD event. On
 * failure, the mask is reset and a dialog event is posted.
 */
package app.export

import android.graphics.BitmapFactory
import app.dispatch.ProcessType
import app.flow.observer.Event
import app.upload.BitmapBytes
import resolution.ResolutionLevel

class EnhanceResolutionTask(
    private val viewModel: RemoverViewModel
) {
    suspend fun execute() {
        val source = checkNotNull(
            BitmapFactory.decodeFile(viewModel.currentText)
        )

        viewModel.inferenceApi
            .process(source, ProcessType.ENHANCE_RESOLUTION, null)
            .onFailure {
                viewModel.resetMask()
                viewModel.dialogState.k(Event(Unit))
            }
            .onSuccess { result ->
                result as BitmapBytes
                // The saved file path replaces currentText, so the decode below reads the enhanced
                // image.
                viewModel.currentText =
                    viewModel.saveBitmap(BitmapBytes.decodeBitmap(result.bytes))

                val bitmap = checkNotNull(
                    BitmapFactory.decodeFile(viewModel.currentText)
                )

                viewModel.editingSession.loadBitmap(bitmap)
                viewModel.resolutionEvent.k(Event(ResolutionLevel.HD))
            }
    }
}
