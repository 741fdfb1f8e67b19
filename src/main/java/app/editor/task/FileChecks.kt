package app.editor.task

import ai.prinolix.photoeditor.glengine.utils.TransparentCropUtils
import android.graphics.Bitmap
import android.graphics.Color
import java.io.File

/** Creates this directory (and its parents) when it does not exist yet. */
internal fun String.ensureDirectoryExists() {
    File(this).mkdirs()
}

/**
 * The object screen's check of its mask: valid while nothing is marked on it. A marked selection
 * not yet removed is work that apply and back first ask about (as the hub's isBitmapSmall).
 */
internal fun isValidBitmap(bitmap: Bitmap): Boolean =
    TransparentCropUtils.checkIfBitmapEmpty(bitmap, Color.TRANSPARENT)
