/*
 * Turns two-finger touch events into rotation callbacks by tracking the angle of the line between
 * the first two pointers. A second pointer landing sets a baseline angle and enters a two-finger
 * mode. Once the angle moves more than a one-degree slop and the listener accepts onRotateBegin,
 * the mode becomes rotating and each move reports the change in angle. Any pointer lifting ends
 * the rotation and resets the mode.
 */
package ai.prinolix.photoeditor.glengine.gestures.detectors

import ai.prinolix.photoeditor.glengine.extensions.toFirstTouchedPoint
import ai.prinolix.photoeditor.glengine.extensions.toSecondTouchedPoint

import android.graphics.PointF
import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.atan2

class RotateGestureDetector(private val rotateGestureListener: OnRotateGestureListener) {

    /**
     * Read by the listener inside onRotate: the first value after a begin is the total change from
     * the baseline angle, and later values are the change since the previous move event.
     */
    var deltaRotateDegree = 0f
    private var currentMode = MODE_NONE
    private var initialAngle = 0f
    private var lastAngle = 0f
    private var startPointF = PointF()
    private var secondPointF = PointF()

    fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.actionMasked){
            MotionEvent.ACTION_DOWN ->{
                startPointF = event.toFirstTouchedPoint()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // If reading the second pointer throws, the event is reported as unhandled and the
                // mode is left as it was.
                try {
                    secondPointF = event.toSecondTouchedPoint()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
                // The baseline uses the first finger's current position, even if that finger
                // moved before the second one landed.
                startPointF = event.toFirstTouchedPoint()
                // A new pointer landing mid-rotation closes the running rotation before the
                // baseline is reset, so the listener sees an end before any new begin.
                if(currentMode == MODE_ROTATING){
                    rotateGestureListener.onRotateEnd(this)
                }
                initialAngle = calculatePointsAngle(startPointF, secondPointF)
                currentMode = MODE_TWO_FINGERS
            }
            MotionEvent.ACTION_MOVE -> {
                if(currentMode == MODE_TWO_FINGERS) {
                    startPointF = event.toFirstTouchedPoint()
                    try {
                        secondPointF = event.toSecondTouchedPoint()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                    val newAngle = calculatePointsAngle(startPointF, secondPointF)
                    val angleDiff = newAngle - initialAngle

                    // Example: baseline 30 degrees and a new angle of 31.5 give a difference of
                    // 1.5, which passes the slop; if onRotateBegin returns false the mode stays
                    // two-finger and later moves are retested against the same baseline.
                    if(abs(angleDiff) > TOUCH_SLOP) {
                        if(rotateGestureListener.onRotateBegin(this)) {
                            currentMode = MODE_ROTATING
                            deltaRotateDegree = angleDiff
                            lastAngle = newAngle
                            rotateGestureListener.onRotate(this)
                        }
                    }
                }
                // Also runs in the same event right after a begin, and it recomputes the same
                // angle, so that event yields a second onRotate with a delta of 0.
                if(currentMode == MODE_ROTATING) {
                    startPointF = event.toFirstTouchedPoint()
                    try {
                        secondPointF = event.toSecondTouchedPoint()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                    val newAngle = calculatePointsAngle(startPointF, secondPointF)
                    deltaRotateDegree = newAngle - lastAngle
                    lastAngle = newAngle
                    rotateGestureListener.onRotate(this)
                }
            }
            // Lifting any one finger ends the gesture; a later ACTION_POINTER_DOWN is needed to
            // set a new baseline and start again.
            MotionEvent.ACTION_POINTER_UP -> {
                if(currentMode == MODE_ROTATING){
                    rotateGestureListener.onRotateEnd(this)
                }
                currentMode = MODE_NONE
            }
            // No onRotateEnd here, because in a two-finger gesture the ACTION_POINTER_UP that
            // comes before the last lift has already sent it.
            MotionEvent.ACTION_UP -> {
                currentMode = MODE_NONE
            }
            else -> return false
        }
        return true
    }

    /**
     * Returns the angle in degrees, from -180 to 180, of the line from startPoint to endPoint. It
     * is negated because screen y grows downward, so a counterclockwise turn gives a positive
     * value. Example: an endPoint 10 px right of and 10 px above startPoint gives atan2(-10, 10) =
     * -45, returned as 45.
     */
    private fun calculatePointsAngle(startPoint: PointF, endPoint: PointF): Float {
        return -Math.toDegrees(
            atan2(
                (endPoint.y - startPoint.y).toDouble(),
                (endPoint.x - startPoint.x).toDouble()
            )
        ).toFloat()
    }

    interface OnRotateGestureListener {
        fun onRotateBegin(rotateGestureDetector: RotateGestureDetector): Boolean
        fun onRotate(rotateGestureDetector: RotateGestureDetector): Boolean
        fun onRotateEnd(rotateGestureDetector: RotateGestureDetector)
    }

    companion object {
        private const val TAG = "RotateGestureDetectorTAG"

        private const val MODE_NONE = 0
        private const val MODE_TWO_FINGERS = 1
        private const val MODE_ROTATING = 2

        // In degrees.
        private const val TOUCH_SLOP = 1.0f
    }
}
