package app.galnorio.ui

import android.graphics.Bitmap
import app.flow.observer.Event
import app.upload.BitmapBytes
import app.remover.model.RemoverUiState
import app.render.commands.DrawBackgroundCommand
import app.render.commands.ResourceLoadCommand
import app.render.commands.SurfaceDetachCommand
import app.dispatch.ProcessType

/**
 * Sends the original and mask images to the inference API to remove selected objects.
 * Handles success, failure, cleanup, and UI updates.
 *
 * @param originalBitmap The original input [Bitmap] before masking.
 * @param resultBitmap The mask [Bitmap] sent along with the original.
 */
internal suspend fun GalnoRioViewModel.removeObject(originalBitmap: Bitmap, resultBitmap: Bitmap) {
    val removeResponse = inferenceApi.removeObject(
        originalBitmap,
        ProcessType.OBJECT_REMOVER,
        resultBitmap
    )
    // On failure the secondary mask is cleared and code 1 is sent with the exception. Button state
    // is left unchanged.
    if (removeResponse.isFailure) {
        resetSecondaryMask()
        resultEvent.postValue(Event(
            EditResult(
                removeResponse.exceptionOrNull(),
                1
            )
        ))
        return
    }

    val finalBitmap = BitmapBytes.decodeBitmap(
        (removeResponse.getOrThrow() as BitmapBytes).bytes
    )
    if (finalBitmap != null) {
        // Throws unless purchaseState holds a RemoverUiState. Once a result exists, remove is
        // disabled and compare is enabled.
        val currentState = (purchaseState.value as RemoverUiState)
        purchaseState.value = currentState.copy(
            removeButtonEnabled = false,
            compareButtonEnabled = true
        )

        // tempPath now points at the result. resultPath keeps whatever it held before.
        tempPath = saveBitmapToTempFile(finalBitmap)
        publishResult(finalBitmap)
        val imageSource = bitmapResourceFactory.createSource(finalBitmap)
        // The steps run in order: load the result, draw the background, then detach the surface.
        ResourceLoadCommand(
            remoteConfig, imageSource
        ).runTask()
        DrawBackgroundCommand(remoteConfig).runTask()
        SurfaceDetachCommand(remoteConfig).runTask()
        resetSecondaryMask()
        // undoState fires only on a decoded result.
        undoState.postValue(Event(Unit))
    } else {
        // Bytes that do not decode send code 3 with no exception.
        resetSecondaryMask()
        resultEvent.postValue(Event(
            EditResult(null, 3)
        ))
    }
}
