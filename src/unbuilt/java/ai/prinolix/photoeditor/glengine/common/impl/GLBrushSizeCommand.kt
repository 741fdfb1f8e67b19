package ai.prinolix.photoeditor.glengine.common.impl

import ai.prinolix.photoeditor.glengine.common.abs.GLCapability
import ai.prinolix.photoeditor.glengine.common.abs.GLCommand

/**
 * Command class for setting the brush size in the BrushEngine.
 *
 * @property capability The GLCapability instance required for execution.
 * @property brushSize The size of the brush.
 */
internal class GLBrushSizeCommand(
    private val capability: GLCapability,
    private val brushSize: Int
) : GLCommand(capability) {

    /**
     * Sets the brush size in the BrushEngine.
     * The stroke multiplier is the provided value plus 50.
     */
    override suspend fun run() = with(capability) {
        if (brushEngine != null) {
            // Offset by 50, so brushSize 0 gives multiplier 50f and 30 gives 80f; without a brush
            // engine the size is dropped, not stored.
            brushEngine!!.setStrokeMultiplier(50f + brushSize)
        }
    }
}
