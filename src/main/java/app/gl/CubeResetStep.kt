package app.gl

import geometry.BaseDimensions
import gluniform.FloatValue
import pipeline.PipelineNode

/**
 * Replaces the renderer's placeholder with the given node: the previous one is prepared and released,
 * the new one gets the renderer's buffers and viewport size, the scale uniforms are set from the given
 * size and the renderer is marked renderable.
 */
internal suspend fun resetCube(renderer: GlRenderer, filterToApply: PipelineNode, size: BaseDimensions) {
    // A previous placeholder, if any, gets prepare() then release() before being replaced; null
    // skips this.
    renderer.placeholder?.run {
        renderAsync()
        flush()
    }
    renderer.placeholder = filterToApply
    filterToApply.drawQuad(renderer.cubeBuffer, renderer.surfaceCubeBuffer, renderer.textureBuffer)
    filterToApply.processFrame(renderer.viewportSize)
    // Scale comes from the size argument, not from viewportSize.
    renderer.program.setUniform("scalex", FloatValue(size.width))
    renderer.program.setUniform("scaley", FloatValue(size.height))
    // Set last, after the new placeholder is fully set up.
    renderer.renderMode = RenderMode.RENDERABLE
}
