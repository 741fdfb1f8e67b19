/*
 * Works as a render task on the surface's scene layer: it draws into that layer's own bitmap,
 * wraps the result in a new BitmapSource, makes it the scene layer and points the TextureStage
 * node at it. With no scene layer nothing changes. With no node id the surface still gets the new
 * layer, but the node keeps its old resource.
 */
package app.brush.tasks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import app.database.BitmapSource
import app.editor.render.RenderTask
import app.filter.TextureStage
import render.RenderSurface

/**
 * Replaces the mask layer's content with [bitmap] (a restored mask), scaled to the layer, and
 * hands the new layer to its graph node.
 */
class ReplaceBitmapDrawer(
    private val surface: RenderSurface,
    private val bitmap: Bitmap
) : RenderTask(surface) {
    override suspend fun execute() {
        val layer = surface.sceneLayer ?: return
        val target = layer.loadBitmap()
        val canvas = Canvas(target)
        // Clearing with SRC sets every pixel, alpha included, to transparent. Without it,
        // transparent parts of the new mask would let the old mask show through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC)
        // A null source rect takes the whole bitmap, and the destination is the full layer, so a
        // 512x512 mask on a 1024x1024 layer is scaled by 2. FILTER_BITMAP_FLAG smooths that
        // scaling.
        canvas.drawBitmap(
            bitmap,
            null,
            Rect(0, 0, target.width, target.height),
            Paint(Paint.FILTER_BITMAP_FLAG)
        )
        val newLayer = BitmapSource(
            context = surface.context,
            deviceMemory2 = surface.renderId,
            bitmap = target
        )
        // The layer is swapped before the node lookup, so a missing node id still leaves the
        // surface holding the new layer.
        surface.sceneLayer = newLayer
        val nodeId = surface.sceneLayerListener ?: return
        (surface.renderGraph.getNode(nodeId) as TextureStage?)?.setResource(newLayer)
    }
}
