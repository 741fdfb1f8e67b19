package app.gl

import kotlin.coroutines.Continuation

/**
 * Posted to [GlRenderer.frameQueue]: switches the surface pass on or off at the next frame; see
 * [renderSurfacePass].
 */
class SurfaceRenderPass(
    private val renderer: GlRenderer,
    private val enabled: Boolean,
    private val completion: Continuation<Unit>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        renderer.renderSurfacePass(enabled)
    }
}
