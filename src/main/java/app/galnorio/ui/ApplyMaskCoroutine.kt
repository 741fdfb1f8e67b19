package app.galnorio.ui

import android.graphics.Bitmap
import app.flow.observer.Event
import app.upload.BitmapBytes
import app.support.BitmapUtils
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Applies the mask to the bitmap and attempts to remove the object.
 * If mask application fails, resets the mask and shows an error.
 * If successful, proceeds to remove the object.
 *
 * @param bitmap The input image bitmap.
 */
internal suspend fun GalnoRioViewModel.applyMaskToBitmap(bitmap: Bitmap) {
    val maskResult = inferenceApi.applyMask(bitmap)
    // On failure the secondary mask is cleared and error code 1 is sent with the exception.
    // Removal is not attempted.
    if (maskResult.isFailure) {
        resetSecondaryMask()
        resultEvent.postValue(Event(
            EditResult(
                maskResult.exceptionOrNull(),
                1
            )
        ))
        return
    }
    val maskedBitmap = BitmapBytes.decodeBitmap(
        (maskResult.getOrThrow() as BitmapBytes).bytes
    )
    val updatedBitmap = BitmapUtils.createScaledCopy(maskedBitmap, bitmap)
    if (updatedBitmap != null) {
        // Removal runs on IO, and this function returns once it ends.
        withContext(Dispatchers.IO) {
            removeObject(bitmap, updatedBitmap)
        }
    } else {
        // A failed scaled copy sends code 3 with no exception.
        resetSecondaryMask()
        resultEvent.postValue(Event(
            EditResult(null, 3)
        ))
    }
}
