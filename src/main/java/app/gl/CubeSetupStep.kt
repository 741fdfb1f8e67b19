package app.gl

import geometry.BaseDimensions
import gluniform.FloatValue
import pipeline.PipelineNode

/**
 * Replaces the renderer's surface renderable with the given node: the previous one is prepared and
 * released, the new one gets the renderer's buffers and viewport size, and the scale uniforms are set
 * from the given size.
 */
internal suspend fun setupCube(renderer: GlRenderer, filterToApply: PipelineNode, size: BaseDimensions) {
    // A previous node, if any, gets prepare() then release() before being replaced; null skips
    // this.
    renderer.surfaceRenderable?.run {
        renderAsync()
        flush()
    }
    renderer.surfaceRenderable = filterToApply
    filterToApply.drawQuad(renderer.cubeBuffer, renderer.surfaceCubeBuffer, renderer.textureBuffer)
    filterToApply.processFrame(renderer.viewportSize)
    // Scale comes from the size argument, not from viewportSize.
    renderer.program.setUniform("scalex", FloatValue(size.width))
    renderer.program.setUniform("scaley", FloatValue(size.height))
}
