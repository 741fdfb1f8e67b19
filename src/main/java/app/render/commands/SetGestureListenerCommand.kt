/*
 * Stores the given gesture listener on the render capability when the task runs, replacing any
 * listener set before.
 */
package app.render.commands

import app.editor.render.RenderCapability
import app.editor.render.RenderTask
import render.RenderSurface
import transform.GestureListener

internal class SetGestureListenerCommand(
    capability: RenderSurface,
    _surfaceGestureListener: GestureListener
) : RenderTask(capability) {
    private val c: RenderCapability = capability
    private val gestureListener: GestureListener = _surfaceGestureListener
    override suspend fun execute() { c.gestureListener = gestureListener }
}
