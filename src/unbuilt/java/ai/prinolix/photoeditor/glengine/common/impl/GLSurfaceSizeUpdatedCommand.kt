package ai.prinolix.photoeditor.glengine.common.impl

import ai.prinolix.photoeditor.glengine.common.abs.GLCapability
import ai.prinolix.photoeditor.glengine.common.abs.GLCommand
import ai.prinolix.photoeditor.glengine.models.Dimensions

/**
 * Command class for notifying the surface size change to the BrushEngine.
 *
 * @property capability The GLCapability instance required for execution.
 * @property _newBrushSurfaceDims The new dimensions of the brush surface.
 */
internal class GLSurfaceSizeUpdatedCommand(
    private val capability: GLCapability,
    private val _newBrushSurfaceDims: Dimensions
) : GLCommand(capability) {

    /**
     * Notifies the BrushEngine of the surface size change.
     */
    override suspend fun run(): Unit = with(capability) {
        // Dimensions are passed as given, without the memorySize scaling applied to baseDims; if
        // no brush engine exists yet, the size change is lost.
        brushEngine?.onBrushSurfaceSizeChanged(_newBrushSurfaceDims)
    }
}
