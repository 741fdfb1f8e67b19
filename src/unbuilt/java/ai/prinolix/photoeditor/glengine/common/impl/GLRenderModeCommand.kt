package ai.prinolix.photoeditor.glengine.common.impl

import ai.prinolix.photoeditor.glengine.common.abs.GLCapability
import ai.prinolix.photoeditor.glengine.common.abs.GLCommand
import ai.prinolix.photoeditor.glengine.core.GLRenderMode

/**
 * Command class for setting the GLSurfaceView rendering mode.
 *
 * @property capability The GLCapability instance required for execution.
 * @property _glrenderMode The GLRenderMode representing the desired rendering mode.
 */
internal class GLRenderModeCommand(
    private val capability: GLCapability,
    private val _glrenderMode: GLRenderMode
) : GLCommand(capability) {

    /**
     * Sets the GLSurfaceView rendering mode.
     */
    override suspend fun run() = with(capability) {
        // Runs under the shared command mutex, and execute() calls requestRender() right after,
        // whichever mode was set.
        renderListener.setGLRenderMode(_glrenderMode)
    }
}
