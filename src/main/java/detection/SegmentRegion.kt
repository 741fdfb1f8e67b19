package detection

import android.graphics.Rect

/** A detected object's instance number (1-based) and its box on the photo. */
data class SegmentRegion(val instanceNumber: Int, val bounds: Rect)
