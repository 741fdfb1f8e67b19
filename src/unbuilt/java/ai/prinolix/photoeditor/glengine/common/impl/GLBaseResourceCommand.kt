package ai.prinolix.photoeditor.glengine.common.impl

import ai.prinolix.photoeditor.glengine.common.abs.GLCapability
import ai.prinolix.photoeditor.glengine.common.abs.GLCommand
import ai.prinolix.photoeditor.glengine.resource.BitmapResource
import ai.prinolix.photoeditor.glengine.utils.getDimensions

/**
 * Command class for setting the base resource of the graph.
 *
 * @property capability The GLCapability instance required for execution.
 * @property _baseResource The BitmapResource representing the base resource of the graph.
 */
internal class GLBaseResourceCommand(
    private val capability: GLCapability,
    private val _baseResource: BitmapResource
) : GLCommand(capability) {

    /**
     * Executes the command to set the base resource and its dimensions.
     */
    override suspend fun run() = with(capability) {
        // Only stores the resource; the graph node is untouched here, and GLBaseUpdatedCommand is
        // what pushes baseResource into it.
        baseResource = _baseResource
        // Dimensions come from toEditingDims with memorySize, not the raw bitmap size.
        baseDims = _baseResource.getDimensions().toEditingDims(memorySize)
    }
}
