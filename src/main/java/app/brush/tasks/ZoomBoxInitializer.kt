package app.brush.tasks

import app.editor.render.RenderTask
import geometry.BaseDimensions
import gluniform.FloatValue
import render.RenderSurface

/**
 * Sizes the zoom box (the magnifier shown while drawing) for the GL view: its shader gets the
 * view's height-to-width ratio, and the surface is marked for redraw.
 */
class ZoomBoxInitializer(
    private val renderer: RenderSurface,
    private val viewSize: BaseDimensions
) : RenderTask(renderer) {
    override suspend fun execute() {
        renderer.uniformBuffer?.setUniform("hwRatio", FloatValue(viewSize.aspectRatio()))
        renderer.needsRedraw = true
    }
}
