package app.brush.tasks

import app.editor.render.RenderTask
import app.filter.TextureStage
import geometry.BaseDimensions
import render.RenderSurface

/**
 * Tells [callback] (a two-argument function) the mask layer's texture id and the size it is
 * rendered at, so the mask can be read back from the GPU.
 */
class MaskDimensionsNotifier(
    private val renderer: RenderSurface,
    private val callback: Function<Any?>
) : RenderTask(renderer) {
    override suspend fun execute() {
        val nodeId = renderer.sceneLayerListener ?: return
        val node = renderer.renderGraph.getNode(nodeId) as TextureStage? ?: return
        @Suppress("UNCHECKED_CAST")
        (callback as (Int, BaseDimensions) -> Any?)(node.textureId, renderer.baseDimensions)
    }
}
