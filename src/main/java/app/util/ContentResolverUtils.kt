package app.util

import android.graphics.Bitmap
import android.graphics.Color
import app.support.createDirectory

/** File and mask helpers of the editing view models. */
object ContentResolverUtils {

    /** Creates the folder at [path] (and its parents) when it does not exist yet. */
    @JvmStatic
    fun createDirectory(path: String) = path.createDirectory()

    @JvmStatic
    fun ensureDirectory(path: String) = createDirectory(path)

    /** True when no pixel of the mask [bitmap] is drawn (every pixel fully transparent). */
    @JvmStatic
    fun isEmpty(bitmap: Bitmap): Boolean {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels.all { Color.alpha(it) == 0 }
    }

    /** The hub's name for [isEmpty]: too little is drawn to remove. */
    @JvmStatic
    fun isSmall(bitmap: Bitmap): Boolean = isEmpty(bitmap)
}
