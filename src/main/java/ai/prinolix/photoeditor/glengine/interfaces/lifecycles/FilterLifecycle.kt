/*
 * Cacheable filter stage that renders into a framebuffer from input textures keyed by unsigned
 * port, in sampled or full mode.
 */
package ai.prinolix.photoeditor.glengine.interfaces.lifecycles

import ai.prinolix.photoeditor.glengine.interfaces.Cacheable
import ai.prinolix.photoeditor.glengine.models.Dimensions

interface FilterLifecycle : Cacheable {

    suspend fun onRender(
        renderFrameBuffer: Int,
        inputTextures: Map<UInt, Int>,
        inSampledRendering: Boolean
    ): Int

    /**
     * Forwards to the Cacheable override, which reaches the empty SurfaceLifecycle default.
     */
    override suspend fun onSurfaceDimensionsChanged(surfaceDims: Dimensions) {
        super.onSurfaceDimensionsChanged(surfaceDims)
    }
}
