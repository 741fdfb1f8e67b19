package touch

import android.graphics.PointF

/** Told where the user tapped on the image, in view coordinates. */
interface ImageSource {
    fun onDotSelected(dotPointF: PointF)
}
