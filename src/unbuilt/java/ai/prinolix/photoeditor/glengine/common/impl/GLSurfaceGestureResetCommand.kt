package ai.prinolix.photoeditor.glengine.common.impl

import ai.prinolix.photoeditor.glengine.common.abs.GLCapability
import ai.prinolix.photoeditor.glengine.common.abs.GLCommand

/**
 * Command class for resetting the surface gesture listener.
 *
 * @property capability The GLCapability instance required for execution.
 */
internal class GLSurfaceGestureResetCommand(private val capability: GLCapability) : GLCommand(capability) {

    /**
     * Resets the surface gesture listener if available.
     */
    override suspend fun run(): Unit = with(capability) {
        // No-op until GLSurfaceGestureListenerCommand has stored a listener; only that stored
        // listener is reset.
        surfaceGestureListener?.reset()
    }
}
