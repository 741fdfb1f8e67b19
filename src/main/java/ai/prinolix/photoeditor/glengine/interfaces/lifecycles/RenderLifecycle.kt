/*
 * Joins the surface lifecycle with rendering, and adds a suspend switch for whether the output
 * keeps the correct aspect.
 */
package ai.prinolix.photoeditor.glengine.interfaces.lifecycles

import ai.prinolix.photoeditor.glengine.interfaces.Renderable
import ai.prinolix.photoeditor.glengine.models.Dimensions

interface RenderLifecycle : SurfaceLifecycle, Renderable {

    suspend fun setCorrectOutputAspect(correctOutputAspect: Boolean)

    /**
     * Delegates to the SurfaceLifecycle default, which does nothing.
     */
    override suspend fun onSurfaceDimensionsChanged(surfaceDims: Dimensions) {
        super.onSurfaceDimensionsChanged(surfaceDims)
    }
}
