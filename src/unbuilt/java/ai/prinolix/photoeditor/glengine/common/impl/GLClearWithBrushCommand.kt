package ai.prinolix.photoeditor.glengine.common.impl

import ai.prinolix.photoeditor.glengine.common.abs.GLCapability
import ai.prinolix.photoeditor.glengine.common.abs.GLCommand

/**
 * Command class for clearing the brush engine.
 *
 * @property capability The GLCapability instance required for execution.
 */
internal class GLClearWithBrushCommand(private val capability: GLCapability) : GLCommand(capability) {

    /**
     * Clear brush engine canvas
     */
    override suspend fun run(): Unit = with(capability) {
        // No-op when no brush engine is attached, though execute() still requests a render.
        brushEngine?.clearWithBrush()
    }
}
