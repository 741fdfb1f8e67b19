package app.brush.tasks

import app.editor.render.RenderTask
import geometry.BaseDimensions
import render.RenderSurface

/**
 * Tells [callback] (a two-argument function) the render graph's output texture id and the base
 * size it is rendered at, so the rendered image can be read back from the GPU.
 */
class BaseDimensionsNotifier(
    private val engine: RenderSurface,
    private val callback: Function<Any?>
) : RenderTask(engine) {
    override suspend fun execute() {
        @Suppress("UNCHECKED_CAST")
        (callback as (Int, BaseDimensions) -> Any?)(engine.renderGraph.pollCount(), engine.baseDimensions)
    }
}
