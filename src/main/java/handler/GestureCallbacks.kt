package handler

import ai.prinolix.photoeditor.glengine.view.GLView
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import app.norvotec.NorvoTecState
import app.util3.AndroidUtils
import gesture.RotateGestureDetector

/**
 * Turns the touch gestures of [glView] into pan, zoom and rotate calls on its gesture listener (a tap goes to its dots),
 * then redraws the view. Pans are converted from view pixels to GL units (the view spans 2).
 */
class GestureCallbacks(val glView: GLView) :
    GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onShowPress(e: MotionEvent) {
    }

    /** A tap tells the screen listening for dots where it landed on the image. */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val dots = glView.dotTraceListener as NorvoTecState? ?: return false
        dots.renderState?.onDotSelected(dots.imagePoint(AndroidUtils.firstPointerPoint(e)))
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        val listener = glView.gestureListener ?: return false
        if (glView.width == 0 || glView.height == 0) return false
        listener.pan(-distanceX * 2f / glView.width, -distanceY * 2f / glView.height, e2.pointerCount)
        glView.requestRender()
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val listener = glView.gestureListener ?: return false
        listener.zoom(detector.scaleFactor)
        glView.requestRender()
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }

    /** One rotation step of [detector], by its delta angle. */
    fun onRotate(detector: RotateGestureDetector) {
        val listener = glView.gestureListener ?: return
        listener.rotate(detector.deltaAngle)
        glView.requestRender()
    }
}
