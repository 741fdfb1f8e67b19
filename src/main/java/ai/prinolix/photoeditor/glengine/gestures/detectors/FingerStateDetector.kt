/*
 * Forwards touch events to a listener: the last finger lifting and any extra pointer going down
 * each trigger one callback, and other actions return false as unhandled.
 */
package ai.prinolix.photoeditor.glengine.gestures.detectors

import android.view.MotionEvent

/**
 * An utility class to detect onFingerLifted and TwoFingerDown scenarios from a MotionEvent.
 */
class FingerStateDetector(private val onFingerStateListener: OnFingerStateListener) {

    fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.actionMasked){
            MotionEvent.ACTION_UP -> {
                onFingerStateListener.onFingerLifted(this)
            }
            // ACTION_POINTER_DOWN fires for every extra pointer, so this callback also runs when a
            // third or later finger lands.
            MotionEvent.ACTION_POINTER_DOWN -> {
                onFingerStateListener.onTwoFingerDown(this)
            }
            else -> return false
        }
        return true
    }

    interface OnFingerStateListener {
        fun onFingerLifted(fingerStateDetector: FingerStateDetector)
        fun onTwoFingerDown(fingerStateDetector: FingerStateDetector)
    }
}
