package ai.prinolix.photoeditor.glengine.common.impl

import ai.prinolix.photoeditor.glengine.common.abs.GLCapability
import ai.prinolix.photoeditor.glengine.common.abs.GLCommand
import ai.prinolix.photoeditor.glengine.core.GLPlaceholder
import ai.prinolix.photoeditor.glengine.resource.BitmapResource
import ai.prinolix.photoeditor.glengine.utils.getDimensions

/**
 * Command class for attaching a placeholder bitmap resource to the render listener.
 *
 * @property capability The GLCapability instance required for execution.
 * @property _placeHolder The BitmapResource representing the placeholder.
 */
internal class GLPlaceHolderCommand(
    private val capability: GLCapability,
    private val _placeHolder: BitmapResource
) : GLCommand(capability) {

    /**
     * Attaches the placeholder bitmap resource to the render listener.
     */
    override suspend fun run() = with(capability) {

        // The placeholder gets the same memorySize scaling as the base image, so its dims match
        // what GLBaseResourceCommand computes for an equally sized bitmap. Nothing is stored on
        // the capability.
        renderListener.attachPlaceHolder(

            renderLifecycle = GLPlaceholder(memorySize, _placeHolder),
            dims = _placeHolder.getDimensions().toEditingDims(memorySize)
        )
    }
}
