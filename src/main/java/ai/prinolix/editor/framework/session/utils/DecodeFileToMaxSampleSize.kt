/*
 * Decodes an image from a content Uri in two passes: first bounds only, then pixels from a second
 * stream using a sample size chosen from the larger side and maxSize. It returns null if the
 * stream can't be opened.
 */
package ai.prinolix.editor.framework.session.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlin.math.max

fun Context.decodeFileToMaxSampleSize(
    fileUri: Uri,
    maxSize: Int
): Bitmap? {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    contentResolver.openInputStream(fileUri)?.use {
        BitmapFactory.decodeStream(it, null, options)
    }
    val resizeOptions = BitmapFactory.Options()
    resizeOptions.inSampleSize = calculateInSampleSize(options, maxSize)
    resizeOptions.inPurgeable = true
    return contentResolver.openInputStream(fileUri)?.use {
        BitmapFactory.decodeStream(it, null, resizeOptions)
    }
}

private fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqSize: Int
): Int {
    var sampleSize = 1
    val size = max(options.outHeight, options.outWidth)
    if (size > reqSize) {
        val half = size / 2
        // Example: size 4000 and reqSize 1920 give half 2000. Since 2000/1 ≥ 1920, sampleSize
        // becomes 2, and 2000/2 < 1920 ends the loop.
        while (half / sampleSize >= reqSize) {
            sampleSize++
        }
    }
    return sampleSize
}
