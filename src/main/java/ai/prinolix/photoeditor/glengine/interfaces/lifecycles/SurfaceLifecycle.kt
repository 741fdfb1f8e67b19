/*
 * Suspend hooks for attaching with cube and texture buffers, reacting to surface size changes,
 * detaching and destroying.
 */
package ai.prinolix.photoeditor.glengine.interfaces.lifecycles

import ai.prinolix.photoeditor.glengine.models.Dimensions
import java.nio.FloatBuffer

interface SurfaceLifecycle {

    suspend fun onSurfaceDimensionsChanged(surfaceDims: Dimensions) {
        // Do nothing.
    }

    suspend fun onAttached(cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer)
    suspend fun onDetach()
    suspend fun onDestroy()
}
