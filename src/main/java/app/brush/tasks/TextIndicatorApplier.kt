package app.brush.tasks

import app.editor.render.RenderTask
import app.filter.TextureStage
import render.RenderSurface

/**
 * Hands the redrawn overlay layer (the indicators) to its graph node, so the next frame shows it.
 */
class TextIndicatorApplier(private val surface: RenderSurface) : RenderTask(surface) {
    override suspend fun execute() {
        val layer = surface.overlayLayer ?: return
        val nodeId = surface.overlayListener ?: return
        (surface.renderGraph.getNode(nodeId) as TextureStage?)?.setResource(layer)
    }
}
