/*
 * Loads the editing session's current source into RemoverViewModel and then drives a timed loading
 * sequence. First it branches on the source type. It shows a cancellable loading state, waits one
 * second, and applies the source again. After five more seconds it clears loading and emits
 * navigation.
 */
package app.export

import app.flow.observer.Event
import app.image.BitmapItem
import app.image.FirstSingleton
import app.image.SecondSingleton
import app.imageutils.asBaseDimensions
import app.render.commands.StartRenderCommand
import com.mirator.galnorio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun removerLoadCoroutine(viewModel: RemoverViewModel) {
    val state = viewModel.editingSession.source.value
    when (state) {
        is BitmapItem -> {
            val imageSource = viewModel.bitmapResourceFactory.createBitmapSource(state.bitmap)
            // This is the only place shown that assigns the lateinit maskBitmap, and only for a
            // bitmap source. It is reduced by sampleSize.
            viewModel.maskBitmap = imageSource.asBaseDimensions().downscale(viewModel.sampleSize)
            StartRenderCommand(
                viewModel.bitmapCache,
                imageSource
            ).execute()

        }

        is FirstSingleton -> {

        }

        is SecondSingleton -> {
            withContext(Dispatchers.Main) { forceNavigateBack(viewModel) }
        }

        else -> {
            withContext(Dispatchers.Main) { postUnitEvent(viewModel) }
        }
    }

    // Runs after every branch, including the navigate-back and error branches, because none of
    // them returns early.
    viewModel.setDetectionLoading(R.string.loading, cancelButton = true)

    delay(1000)
    // Reads the source again, so a value changed during the delay is the one handled.
    viewModel.handleDetectionState(viewModel.editingSession.source.value)

    delay(5000)
    viewModel.resetMask()
    // Fires about six seconds after loading was shown.
    viewModel.navigationState.value = Event(true)

}
