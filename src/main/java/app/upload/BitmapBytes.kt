/*
 * Holds raw image bytes and decodes them into a Bitmap on request, reading the whole array from
 * offset zero.
 */
package app.upload

import android.graphics.Bitmap
import android.graphics.BitmapFactory

class BitmapBytes(val bytes: ByteArray) {

    companion object {

        @JvmStatic
        fun decodeBitmap(bytes: ByteArray): Bitmap{
            val bytesDecoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            return bytesDecoded
        }

    }
    // Compares the array references, not their contents.
    override fun equals(other: Any?): Boolean = other is BitmapBytes && bytes == other.bytes

    override fun hashCode(): Int = bytes.contentHashCode()

    /**
     * Prints every byte, so a large image produces a very long string.
     */
    override fun toString(): String = "BitmapBytes(bytes=${bytes.contentToString()})"
}
