package app.editor.task

import ai.prinolix.photoeditor.glengine.utils.TransparentCropUtils
import android.graphics.Bitmap
import android.graphics.Color
import java.io.File

/** Creates this directory (and its parents) when it does not exist yet. */
internal fun String.ensureDirectoryExists() {
    File(this).mkdirs()
}

/** A mask is usable when it has at least one visible pixel. */
internal fun isValidBitmap(bitmap: Bitmap): Boolean =
    !TransparentCropUtils.checkIfBitmapEmpty(bitmap, Color.TRANSPARENT)
