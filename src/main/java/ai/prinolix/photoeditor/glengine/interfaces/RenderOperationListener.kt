/*
 * Suspending requests a render stage can make of its host: switching render mode, asking for a
 * frame, and attaching a renderable or placeholder with base dimensions.
 */
package ai.prinolix.photoeditor.glengine.interfaces

import ai.prinolix.photoeditor.glengine.core.GLRenderMode
import ai.prinolix.photoeditor.glengine.interfaces.lifecycles.RenderLifecycle
import ai.prinolix.photoeditor.glengine.models.Dimensions

interface RenderOperationListener {
    suspend fun setGLRenderMode(glRenderMode: GLRenderMode)
    suspend fun requestRender()
    suspend fun attachRenderable(renderable: RenderLifecycle, baseDimensions: Dimensions)
    suspend fun attachPlaceHolder(placeholder: RenderLifecycle, baseDimensions: Dimensions)
}
