/*
 * Assigns the given trace listener to the capability's traceListener when the task runs, replacing
 * the previous one.
 */
package app.render.commands

import app.editor.render.RenderCapability
import app.editor.render.RenderTask
import touch.ImageSource as GLDotTraceListener
import render.RenderSurface

internal class SetTraceListenerCommand(
    capability: RenderSurface,
    private val gLDotTraceListener: GLDotTraceListener
) : RenderTask(capability) {
    private val c: RenderCapability = capability
    override suspend fun execute() { c.traceListener = gLDotTraceListener }
}
