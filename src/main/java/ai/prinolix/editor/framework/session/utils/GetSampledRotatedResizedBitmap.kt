package ai.prinolix.editor.framework.session.utils

import ai.prinolix.photoeditor.core.utils.exts.resizeBitmap
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/**
 * Decodes [imageUri] sampled down to [max_size], rotates it by its EXIF orientation and
 * resizes it to fit [max_size]; returns null on failure.
 */
fun Context.getSampledRotatedResizedBitmap(
    max_size: Int,
    imageUri: Uri
): Bitmap? {
    return try {
        // Sampling keeps decode memory near max_size. resizeBitmap then fits the rotated result to
        // max_size. Any exception yields null.
        decodeFileToMaxSampleSize(imageUri, max_size)?.let { bitmap ->
            rotateImageIfRequired(bitmap, imageUri).resizeBitmap(
                max_size,
                max_size
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
