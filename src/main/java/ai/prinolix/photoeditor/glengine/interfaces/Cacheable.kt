/*
 * Contract for stages that keep a cached output and a dirty flag, each tracked separately for
 * sampled and full rendering.
 */
package ai.prinolix.photoeditor.glengine.interfaces

import ai.prinolix.photoeditor.glengine.interfaces.lifecycles.SurfaceLifecycle
import ai.prinolix.photoeditor.glengine.models.Dimensions

interface Cacheable : SurfaceLifecycle {

    /**
     * Returns the cached output id for the chosen rendering mode.
     */
    fun getCachedOutput(inSampledRendering: Boolean): Int
    fun getDirty(inSampledRendering: Boolean): Boolean
    fun setDirty(dirty: Boolean, inSampledRendering: Boolean)

    suspend fun onOutputSizeChanged(baseDims: Dimensions)

    /**
     * Only forwards to the SurfaceLifecycle default, which does nothing.
     */
    override suspend fun onSurfaceDimensionsChanged(surfaceDims: Dimensions) {
        super.onSurfaceDimensionsChanged(surfaceDims)
    }
}
