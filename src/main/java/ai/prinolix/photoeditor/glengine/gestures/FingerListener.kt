/*
 * Callbacks that mark when a finger gesture begins and ends.
 */
package ai.prinolix.photoeditor.glengine.gestures

interface FingerListener {
    fun onGestureStart()
    fun onGestureEnd()
}
