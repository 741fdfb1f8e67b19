package selection

import android.graphics.PointF
import touch.ImageSource

/**
 * Told when the user touches a dot drawn over a detected object. As the renderer's trace listener
 * (touch.ImageSource) it receives the dot taps the surface reports.
 */
interface SelectionListener : ImageSource {
    fun onDotTouched(dotPointF: PointF)

    override fun onDotSelected(dotPointF: PointF) = onDotTouched(dotPointF)
}
