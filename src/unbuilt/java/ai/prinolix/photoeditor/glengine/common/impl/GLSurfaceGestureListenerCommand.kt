package ai.prinolix.photoeditor.glengine.common.impl

import ai.prinolix.photoeditor.glengine.common.abs.GLCapability
import ai.prinolix.photoeditor.glengine.common.abs.GLCommand
import ai.prinolix.photoeditor.glengine.gestures.GestureListener

/**
 * Command class for setting the surface gesture listener.
 *
 * @property capability The GLCapability instance required for execution.
 * @property _surfaceGestureListener The GestureListener representing the surface gesture listener.
 */
internal class GLSurfaceGestureListenerCommand(
    private val capability: GLCapability,
    private val _surfaceGestureListener: GestureListener
) : GLCommand(capability) {

    /**
     * Sets the surface gesture listener in the GLCapability instance.
     */
    override suspend fun run() = with(capability) {
        // Replaces any earlier listener; GLSurfaceGestureResetCommand resets whichever listener is
        // stored at the time it runs, and does nothing before this is set.
        surfaceGestureListener = _surfaceGestureListener
    }
}
