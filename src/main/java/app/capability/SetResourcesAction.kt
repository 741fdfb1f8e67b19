/*
 * When executed, installs the circular resource as the surface's color layer and the stroke-rect
 * resource as its depth layer.
 */
package app.capability

import app.database.ImageSource
import app.database.ResourceSource
import app.editor.render.RenderTask
import render.RenderSurface

class SetResourcesAction(
    override val capability: RenderSurface,
    _circularResource: ResourceSource,
    _strokeRectResource: ResourceSource,
) : RenderTask(capability) {
    /**
     * Both constructor arguments are stored under the ImageSource type, so ResourceSource must be
     * assignable to it.
     */
    val circularResource: ImageSource = _circularResource
    val strokeRectResource: ImageSource = _strokeRectResource

    override suspend fun execute() {
        capability.colorLayer = circularResource
        capability.depthLayer = strokeRectResource
    }
}
