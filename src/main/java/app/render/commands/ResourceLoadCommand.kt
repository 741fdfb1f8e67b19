/*
 * Records the base image source on the render capability and stores its resolved dimensions for
 * the capability's renderId.
 */
package app.render.commands

import app.database.BitmapSource
import app.database.ImageSource
import app.editor.render.RenderCapability
import app.editor.render.RenderTask
import app.imageutils.ImageUtils
import render.RenderSurface

internal class ResourceLoadCommand(
    capability: RenderSurface,
    _baseResource: BitmapSource
) : RenderTask(capability) {
    private val c: RenderCapability = capability
    private val baseResource: ImageSource = _baseResource
    /**
     * The source is stored first, so it is already set even if resolving the size fails.
     */
    override suspend fun execute() { c.imageSource = baseResource
        c.baseDimensions = ImageUtils.resolveImageSize(baseResource)
            .loadFor(c.renderId)
    }
}
