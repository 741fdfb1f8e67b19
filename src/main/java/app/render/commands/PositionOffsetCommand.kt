/*
 * Sets the brush engine's maxRadius from the given offset, and does nothing when there is no
 * engine.
 */
package app.render.commands

import app.editor.render.RenderCapability
import app.editor.render.RenderTask
import render.RenderSurface

internal class PositionOffsetCommand(capability: RenderSurface, private val offset: Int) : RenderTask(capability) {
    private val c: RenderCapability = capability

    override suspend fun execute() {
        val engine = c.brushEngine ?: return
        // Example: an offset of 20 gives a maxRadius of 70f.
        engine.maxRadius = offset + 50f
    }
}
