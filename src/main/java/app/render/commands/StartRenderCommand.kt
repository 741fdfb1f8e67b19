/*
 * Builds a FilterRenderer for the placeholder image and posts it, together with the placeholder's
 * size, as an AttachRenderable on the render listener's eventsFour.
 */
package app.render.commands

import app.database.BitmapSource
import app.database.ImageSource
import app.editor.core.AttachRenderable
import app.editor.render.RenderCapability
import app.editor.render.RenderTask
import app.gl.FilterRenderer
import app.imageutils.ImageUtils
import app.state.ObservableValue
import render.RenderSurface

internal class StartRenderCommand(
    capability: RenderSurface,
    _placeHolder: BitmapSource
) : RenderTask(capability) {
    private val c: RenderCapability = capability
    private val placeholder: ImageSource = _placeHolder
    override suspend fun execute() {
        val r = c.renderListener
        val vp = c.renderId
        val renderer = FilterRenderer(vp, placeholder)
        // The renderer and the size both use the renderId read once above.
        val size = ImageUtils.resolveImageSize(placeholder).loadFor(vp)
        r.eventsFour.postValue(ObservableValue(AttachRenderable(renderer, size)))
    }
}
