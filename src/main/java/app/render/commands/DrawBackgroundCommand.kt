/*
 * Fills the whole mask bitmap of the brush engine with its erase paint, then hands the result back
 * to the engine.
 */
package app.render.commands

import app.editor.render.RenderCapability
import app.editor.render.RenderTask
import render.RenderSurface

internal class DrawBackgroundCommand(capability: RenderSurface) : RenderTask(capability) {
    private val c: RenderCapability = capability
    override suspend fun execute() {
        // Without a brush engine the command does nothing.
        val engine = c.brushEngine ?: return
        val canvas = android.graphics.Canvas(engine.maskBitmap)
        canvas.drawRect(
            android.graphics.Rect(0, 0, engine.maskBitmap.width, engine.maskBitmap.height),
            engine.erasePaint
        )
        engine.updateResource(engine.maskBitmap)
    }
}
