/*
 * Bundles a preview bitmap, its mask bitmap and the mask pixel array with the preview size;
 * equality and hashing follow the array's contents.
 */
package app.remover.model

import android.graphics.Bitmap

data class DoInPaintTask(
    val previewBitmap: Bitmap,
    val maskBitmap: Bitmap,
    val maskPixels: IntArray,
    val previewWidth: Int,
    val previewHeight: Int
) {
    /** Size of the preview the mask pixels cover. */
    val width: Int get() = previewWidth
    val height: Int get() = previewHeight

    // Compares the mask pixels by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object of another class before the cast below.
        if (javaClass != other?.javaClass) return false

        other as DoInPaintTask

        if (previewBitmap != other.previewBitmap) return false
        if (maskBitmap != other.maskBitmap) return false
        if (!maskPixels.contentEquals(other.maskPixels)) return false
        if (previewWidth != other.previewWidth) return false
        return previewHeight == other.previewHeight
    }

    override fun hashCode(): Int {
        var result = previewBitmap.hashCode()
        result = 31 * result + maskBitmap.hashCode()
        // contentHashCode keeps hashing consistent with the content-based equals, so equal masks
        // held in separate arrays give equal hashes.
        result = 31 * result + maskPixels.contentHashCode()
        result = 31 * result + previewWidth
        result = 31 * result + previewHeight
        return result
    }
}
