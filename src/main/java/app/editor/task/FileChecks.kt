package app.editor.task

import android.graphics.Bitmap
import app.support.createDirectory
import app.support.isBlank

/** Creates this directory (and its parents) when it does not exist yet. */
internal fun String.ensureDirectoryExists() = createDirectory()

/**
 * The object screen's check of its mask: valid while nothing is marked on it. A marked selection
 * not yet removed is work that apply and back first ask about (as the hub's isBitmapSmall).
 */
internal fun isValidBitmap(bitmap: Bitmap): Boolean = bitmap.isBlank()
