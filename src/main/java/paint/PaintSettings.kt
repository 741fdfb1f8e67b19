package paint

import android.graphics.Bitmap
import android.graphics.PointF

/**
 * Receives the strokes a brush draws on its mask bitmap: the start, each point, and the end of a
 * stroke.
 */
interface PaintSettings {
    fun onDrawStarted(bitmap: Bitmap)

    fun onDrawPoint(bitmap: Bitmap, drawPointF: PointF)

    fun onDrawEnded(bitmap: Bitmap)
}
