package app.export

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.dispatch.ProcessType
import app.error.GenericError
import app.flow.observer.Event
import app.upload.BitmapBytes
import com.mirator.galnorio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import render.RenderSurface

/** The hub's render surface, built with the view model's screen bus. */
fun createBitmapCache(viewModel: RemoverViewModel): RenderSurface =
    viewModel.assistedCapabilityFactory.createHelper(viewModel.glRenderOperationInteractor).createConfig()

/**
 * Keeps a copy of a newly loaded session image: it becomes the current image, and the first one
 * loaded is also the last saved one (so save stays off until an edit changes it).
 */
fun processBitmap(viewModel: RemoverViewModel, bitmap: Bitmap) {
    val path = viewModel.saveMaskToFile(bitmap)
    if (viewModel.lastText == null) viewModel.lastText = path
    viewModel.currentText = path
}

/** The session has no image to edit: the hub leaves (as handleDetectionState does). */
fun forceNavigateBack(viewModel: RemoverViewModel) {
    viewModel.navigationState.value = Event(false)
}

/** The session failed to load: the hub shows its error. */
fun postUnitEvent(viewModel: RemoverViewModel) {
    viewModel.errorState.value = Event(GenericError())
}

/**
 * Removes what the pending mask covers from the current image through the inference server; the
 * result becomes the current image and the state before it goes on the undo stack.
 */
suspend fun removeObjectCoroutine(viewModel: RemoverViewModel) {
    val imagePath = viewModel.currentText ?: return
    val maskPath = viewModel.pendingText ?: return
    val image = BitmapFactory.decodeFile(imagePath) ?: return
    val mask = BitmapFactory.decodeFile(maskPath)
    viewModel.setDetectionLoading(R.string.ai_is_removing)
    val result = viewModel.inferenceAPI.process(image, ProcessType.OBJECT_REMOVER, mask)
    val output = result.getOrNull()?.let { BitmapBytes.decodeBitmap(it.bytes) }
    withContext(Dispatchers.Main) {
        viewModel.resetMask()
        if (output == null) {
            viewModel.errorState.value = Event(GenericError(result.exceptionOrNull()?.message))
        } else {
            viewModel.pushModel(imagePath, maskPath, viewModel.selectionItems)
            viewModel.currentText = viewModel.saveMaskToFile(output)
            viewModel.bitmapEvent.value = Event(output)
        }
    }
}

/** Drops the selection: nothing is marked, so remove and erase are off again. */
suspend fun eraseObjectCoroutine(viewModel: RemoverViewModel) {
    withContext(Dispatchers.Main) {
        viewModel.selectionItems.clear()
        viewModel.pendingText = null
        viewModel.resetMask()
        viewModel.uiState.value = viewModel.uiState.value.copy(
            removeButtonEnabled = false,
            eraseButtonEnabled = false
        )
    }
}
