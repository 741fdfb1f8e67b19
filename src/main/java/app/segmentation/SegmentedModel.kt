/*
 * Bundles a segmented bitmap with its bounding Rect and an instance number.
 */
package app.segmentation

import android.graphics.Bitmap
import android.graphics.Rect

data class SegmentedModel(
    val segmentedBitmap: Bitmap,
    val boundingBox: Rect,
    val instanceNumber: Int
)
