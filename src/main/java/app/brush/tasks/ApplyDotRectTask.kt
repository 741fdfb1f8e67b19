package app.brush.tasks

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import app.editor.render.RenderTask
import app.filter.TextureStage
import render.RenderSurface

/**
 * Marks a detected text region in the mask layer: filled white when [selected], cleared when
 * not, then hands the layer to its graph node.
 */
class ApplyDotRectTask(
    private val surface: RenderSurface,
    private val rect: Rect,
    private val selected: Boolean
) : RenderTask(surface) {
    override suspend fun execute() {
        val layer = surface.sceneLayer ?: return
        val canvas = Canvas(layer.loadBitmap())
        val paint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.WHITE
            if (!selected) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        canvas.drawRect(rect, paint)
        val nodeId = surface.sceneLayerListener ?: return
        (surface.renderGraph.getNode(nodeId) as TextureStage?)?.setResource(layer)
    }
}
