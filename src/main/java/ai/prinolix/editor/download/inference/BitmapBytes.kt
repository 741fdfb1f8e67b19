/*
 * Wraps encoded image bytes as a value class, and toBitmap decodes the full array with
 * BitmapFactory's default options.
 */
package ai.prinolix.editor.download.inference

import android.graphics.Bitmap
import android.graphics.BitmapFactory

@JvmInline
value class BitmapBytes(val bytes: ByteArray) {
    fun toBitmap(): Bitmap {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
