package detection

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * One detected object (or text region) as the instance strip shows it: its thumbnail, its box on
 * the photo when known, and its instance number (1-based), with whether it is selected, already
 * removed, or hidden from the strip.
 */
data class InstanceImage(
    val bitmap: Bitmap,
    val rect: Rect?,
    val instanceNumber: Int,
    val selected: Boolean = false,
    val removed: Boolean = false,
    val hidden: Boolean = false
) {
    val isSelected: Boolean get() = selected
}
