package ai.prinolix.photoeditor.glengine.common.impl

import ai.prinolix.photoeditor.glengine.common.abs.GLCapability
import ai.prinolix.photoeditor.glengine.common.abs.GLCommand

/**
 * Command class for filling with the brush engine.
 *
 * @property capability The GLCapability instance required for execution.
 */
internal class GLFillWithBrushCommand(private val capability: GLCapability) : GLCommand(capability) {

    /**
     * Fills the brush engine.
     */
    override suspend fun run(): Unit = with(capability) {
        // Without a brush engine nothing is filled, yet execute() still requests a render
        // afterwards.
        brushEngine?.fillWithBrush()
    }
}
