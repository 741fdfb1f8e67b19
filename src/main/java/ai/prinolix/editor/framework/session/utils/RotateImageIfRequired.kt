/*
 * Turns a decoded bitmap upright using the EXIF orientation of its source Uri. If the stream can't
 * be opened or anything throws, img is returned unchanged.
 */
package ai.prinolix.editor.framework.session.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import java.io.IOException

private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degree.toFloat())
    val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
    // The input is recycled here, so callers must use only the returned bitmap.
    img.recycle()
    return rotatedImg
}

@Throws(IOException::class)
fun Context.rotateImageIfRequired(img: Bitmap, selectedImage: Uri): Bitmap {
    return try {
        val bitmap = contentResolver.openInputStream(selectedImage)?.use {
            // Above API 23, EXIF is read from the stream; otherwise it is read from the Uri's
            // path.
            val ei = if (Build.VERSION.SDK_INT > 23)
                ExifInterface(it)
            else
                ExifInterface(selectedImage.path!!)
            // Only the three plain rotations are applied; any other orientation, including
            // mirrored ones, returns img as is.
            when (ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90)
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotateImage(img, 270)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotateImage(img, 180)
                }
                else -> img
            }
        }
        bitmap ?: img
    } catch (e: Exception) {
        e.printStackTrace()
        img
    }
}
