/*
 * When executed, writes the ratio as the float uniform hwRatio on the surface's uniform buffer,
 * and does nothing if there is no buffer.
 */
package app.capability

import app.editor.render.RenderTask
import gluniform.FloatValue
import render.RenderSurface

class HwRatioAction(
    override val capability: RenderSurface,
    val ratio: Float,
) : RenderTask(capability) {
    override suspend fun execute() {
        capability.uniformBuffer?.setUniform("hwRatio", FloatValue(ratio))
    }
}
