/*
 * Wraps a FilterLifecycle as a graph node and forwards every lifecycle, dirty-flag and cache call
 * straight to that filter. Rendering is the only step with its own logic. When the filter reports
 * dirty for the node's current quality mode, it renders from the input textures that onInputReady
 * collected, and the flag is then cleared. Otherwise the filter's cached output texture is
 * returned without drawing anything.
 */
package ai.prinolix.photoeditor.glengine.graph.node

import ai.prinolix.photoeditor.glengine.interfaces.lifecycles.FilterLifecycle
import ai.prinolix.photoeditor.glengine.models.Dimensions
import java.nio.FloatBuffer

class ComputeNode(
    private val filter: FilterLifecycle, tag: String
) : Node(tag) {

    /**
     * constants
     */
    companion object {
        private const val TAG = "ComputeNodeTAG"
    }


    /**
     * Functions
     */
    override fun getCachedOutput(inSampledRendering: Boolean) = filter.getCachedOutput(inSampledRendering)

    override fun getDirty(inSampledRendering: Boolean): Boolean = filter.getDirty(inSampledRendering)

    override suspend fun onAttached(cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) =
        filter.onAttached(cubeBuffer, textureBuffer)

    override suspend fun onDestroy() = filter.onDestroy()

    override suspend fun onDetach() = filter.onDetach()

    override suspend fun onOutputSizeChanged(baseDims: Dimensions) =
        filter.onOutputSizeChanged(baseDims)

    override suspend fun onRender(renderFrameBuffer: Int): Int {
        // The same inSampledRendering value is used to read and to clear the flag, so only the
        // current quality mode's state changes.
        return if (getDirty(inSampledRendering)) {
            filter.onRender(renderFrameBuffer, inputTextures, inSampledRendering).also {
                // The flag is cleared after the render, so a later frame with unchanged inputs
                // takes the cached branch.
                setDirty(false, inSampledRendering)
            }
        } else {
            filter.getCachedOutput(inSampledRendering)
        }
    }

    override suspend fun onSurfaceDimensionsChanged(surfaceDims: Dimensions) {
        filter.onSurfaceDimensionsChanged(surfaceDims)
    }

    override fun setDirty(dirty: Boolean, inSampledRendering: Boolean) {
        filter.setDirty(dirty, inSampledRendering)
    }
}
