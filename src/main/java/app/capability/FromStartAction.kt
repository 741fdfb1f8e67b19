/*
 * When executed, copies the fromStart flag into the surface's redraw flag and writes it to the
 * fromStart uniform as 1 or 0, if a uniform buffer exists.
 */
package app.capability

import app.editor.render.RenderTask
import gluniform.IntValue
import render.RenderSurface

class FromStartAction(
    override val capability: RenderSurface,
    val fromStart: Boolean,
) : RenderTask(capability) {
    override suspend fun execute() {
        capability.needsRedraw = fromStart
        val isFromStart = if (fromStart) 1 else 0
        capability.uniformBuffer?.setUniform("fromStart", IntValue(isFromStart))
    }
}
