/*
 * Posts the enabled flag, wrapped in an ObservableValue, to the eventsSix stream of the render
 * listener.
 */
package app.render.commands

import app.editor.render.RenderCapability
import app.editor.render.RenderTask
import app.state.ObservableValue
import render.RenderSurface

internal class SetEnabledCommand(
    capability: RenderSurface, private val enabled: Boolean
) : RenderTask(capability) {
    private val c: RenderCapability = capability
    override suspend fun execute() {
        val r = c.renderListener
        r.eventsSix.postValue(ObservableValue(enabled))
    }
}
