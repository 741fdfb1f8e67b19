/*
 * Posts the chosen render mode, wrapped in an ObservableValue, to the eventsFive stream of the
 * render listener, without changing the capability itself.
 */
package app.render.commands

import app.editor.render.RenderCapability
import app.editor.render.RenderTask
import app.gl.RenderMode
import app.state.ObservableValue
import render.RenderSurface

internal class SetRenderModeCommand(
    capability: RenderSurface, _glrenderMode: RenderMode
) : RenderTask(capability) {
    private val c: RenderCapability = capability
    private val renderMode: RenderMode = _glrenderMode
    override suspend fun execute() {
        val r = c.renderListener
        r.eventsFive.postValue(ObservableValue(renderMode))
    }
}
