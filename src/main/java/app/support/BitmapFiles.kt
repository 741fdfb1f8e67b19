package app.support

import ai.prinolix.photoeditor.glengine.utils.TransparentCropUtils
import android.graphics.Bitmap
import android.graphics.Color
import java.io.File

/**
 * Writes [bitmap] to the file at this path: PNG when [saveAlpha] is true (keeps transparency),
 * otherwise JPEG.
 */
fun String.writeBitmap(bitmap: Bitmap, saveAlpha: Boolean) {
    BitmapUtils.saveBitmap(this, bitmap, saveAlpha)
}

/** Creates the directory at this path, and its parents, when it does not exist yet. */
fun String.createDirectory() {
    val dir = File(this)
    if (!dir.exists()) dir.mkdirs()
}

/** True when no pixel of this mask is drawn (every pixel fully transparent). */
fun Bitmap.isBlank(): Boolean = TransparentCropUtils.checkIfBitmapEmpty(this, Color.TRANSPARENT)
