/*
 * Turns pinch gestures into zoom on a PatchCanvasView. Each scale event multiplies the view's
 * stored scaleFactor by the detector's step factor and raises the result to at least minZoomScale.
 * It then pivots the view on the gesture focus and applies a clamped scale to both axes.
 */
package drawing

import android.util.Log
import android.view.ScaleGestureDetector

class ZoomGestureListener(val zoomView: PatchCanvasView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        var xScale = zoomView.scaleFactor
        xScale *= detector.scaleFactor
        zoomView.scaleFactor = xScale

        //don't let the scale factor drop below the minimum
        if (zoomView.scaleFactor < zoomView.minZoomScale) {
            zoomView.scaleFactor = zoomView.minZoomScale
        }
        val focusX = detector.focusX
        val focusY = detector.focusY
        xScale = zoomView.scaleFactor
        zoomView.pivotX = focusX
        zoomView.pivotY = focusY
            // Only scaleX and scaleY get the 2.0 cap, not the stored factor. For example, a stored
            // 3.0 shows as 2.0 unless maxZoomScale is larger.
            zoomView.scaleX = xScale.coerceAtMost(2.0f).coerceAtLeast(zoomView.maxZoomScale)
            zoomView.scaleY = xScale.coerceAtMost(2.0f).coerceAtLeast(zoomView.maxZoomScale)
        Log.d("onZoom: ", "Current xScale: ${zoomView.scaleX}    yScale:${zoomView.scaleY}")

            // Returning true marks the event handled, so the detector's next scaleFactor is
            // measured from this event.
            return true
    }
}
