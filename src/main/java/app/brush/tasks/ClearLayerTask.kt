/*
 * Wipes the scene layer bitmap to fully transparent, wraps it in a new BitmapSource, and installs
 * that source on the graph's mask node and as RenderSurface.sceneLayer.
 */
package app.brush.tasks

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import app.database.BitmapSource
import app.editor.render.RenderTask
import app.filter.TextureStage
import render.RenderSurface

class ClearLayerTask(val state: RenderSurface) : RenderTask(state) {
    override suspend fun execute() {
        val resource = state.sceneLayer ?: return
        val bitmap = resource.loadBitmap()
        // Clear pixels
        val canvas = Canvas(bitmap)
        // SRC mode writes the transparent colour over every pixel, replacing alpha instead of
        // blending onto it.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC)
        // Find node
        val graph = if (state.hasRenderGraph) state.renderGraph else return
        val maskId = state.sceneLayerListener ?: return
        // Create resource
        val newResource = BitmapSource(
            context = state.context,
            bitmap = bitmap,
            deviceMemory2 = state.renderId
        )

        // Swap the node's resource and keep the new one as the mask layer
        (graph.getNode(maskId) as TextureStage?)?.let { node ->
            node.setResource(newResource)
        }
        // The surface's scene layer is replaced even when the node lookup found no TextureStage.
        state.sceneLayer = newResource
    }
}
