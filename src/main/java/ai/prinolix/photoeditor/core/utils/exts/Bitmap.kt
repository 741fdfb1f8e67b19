/*
 * Bitmap helpers that write JPEGs, either to a random file in the cache directory or to a given
 * path, and that downscale a bitmap to fit limits or to another bitmap's size.
 */
package ai.prinolix.photoeditor.core.utils.exts

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

fun Bitmap.asFile(context: Context, fileName: String = UUID.randomUUID().toString()): File {
    val file = File(context.cacheDir, fileName)
    file.outputStream().use { compress(Bitmap.CompressFormat.JPEG, 80, it) }
    return file
}

fun Bitmap.resizeBitmap(maxWidth: Int, maxHeight: Int): Bitmap {
    // The bitmap is shrunk to fit inside the limits while keeping its aspect ratio. For example,
    // 4000x3000 with limits of 1000x1000 gives ratioBitmap 1.333 and ratioMax 1.0, so the height
    // becomes 1000 / 1.333, which gives 1000x750. Limits of zero or less return the bitmap
    // unchanged.
    return if (width > maxWidth || height > maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            var finalWidth = maxWidth
            var finalHeight = maxHeight
            val ratioBitmap = width.toFloat() / height.toFloat()
            val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()
            if (ratioMax > ratioBitmap) {
                finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
            } else {
                finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
            }
            Bitmap.createScaledBitmap(this, finalWidth, finalHeight, true)
        } else {
            this
        }
    } else {
        this
    }
}

fun Bitmap.saveBitmap(localPath: String) {
    val stream = FileOutputStream(localPath)
    this.compress(Bitmap.CompressFormat.JPEG, 100, stream)
    stream.close()
}

/**
 * The result has the other bitmap's width and height and is copied as a mutable ARGB_8888 bitmap.
 */
fun Bitmap.scaleUsing(bitmap: Bitmap): Bitmap =
    Bitmap.createScaledBitmap(this, bitmap.width, bitmap.height, true)
        .copy(Bitmap.Config.ARGB_8888, true)
