/*
 * Wraps a bitmap that is already decoded, so loading it returns that same bitmap with no sampling
 * or scaling.
 */
package app.database

import android.content.Context
import android.graphics.Bitmap

data class BitmapSource(
    val context: Context,
    val deviceMemory2: Int,
    val bitmap: Bitmap
) : ImageSource(deviceMemory2) {

    override fun toString(): String =
        "Image(context=$context, deviceMemory=$deviceMemory2, bitmap=$bitmap)"
}
