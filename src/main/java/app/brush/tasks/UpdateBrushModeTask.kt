/*
 * Switches the GL view's brush between draw, erase and none, and creates the BrushEngine on first
 * use from the mask node's bitmap. setupBrush must return true before the mode is applied. It
 * reuses state.brushEngine when one exists; otherwise it registers a new engine on both the
 * RenderSurface and the view's brushListener. execute then reads that listener back and sets the
 * brush mode, the engine's enabled flag and the lock on its ZoomableTransform gesture state.
 */
package app.brush.tasks

import ai.prinolix.photoeditor.glengine.view.GLView
import android.graphics.Color
import android.graphics.PorterDuff
import app.database.BitmapSource
import app.editor.render.RenderTask
import app.filter.TextureStage
import brush.BrushConfigs
import brush.BrushEngine
import brush.BrushMode
import app.util3.getViewSize
import render.RenderSurface
import transform.ZoomableTransform

class UpdateBrushModeTask(
    private val state: RenderSurface,
    private val view: GLView,
    private val mode: BrushMode
) : RenderTask(state) {
    override suspend fun execute() {
        if (!setupBrush(state, view)) return
        val drawModel = view.brushListener as BrushEngine?
        if (drawModel != null) {
            // DRAW and ERASE both set enabled to false and lock the zoom transform, while NONE
            // sets enabled to true and unlocks it. Any other mode changes nothing. gestureState
            // must be a ZoomableTransform or the cast throws.
            when (mode) {
                BrushMode.ERASE -> {
                    drawModel.brushMode = BrushMode.ERASE
                    drawModel.enabled = false
                    (drawModel.gestureState as ZoomableTransform).locked = true
                }

                BrushMode.DRAW -> {
                    drawModel.brushMode = BrushMode.DRAW
                    drawModel.enabled = false
                    (drawModel.gestureState as ZoomableTransform).locked = true
                }

                BrushMode.NONE -> {
                    drawModel.brushMode = BrushMode.NONE
                    drawModel.enabled = true
                    (drawModel.gestureState as ZoomableTransform).locked = false
                }

                else -> {}
            }
        }
    }


    /** Creates the brush engine once; returns false when the mask node or gesture state is not ready. */
    private fun setupBrush(state: RenderSurface, view: GLView): Boolean {
        if (state.brushEngine != null) {
            return true
        }
        val maskId = state.sceneLayerListener ?: return false
        val gesture = state.gestureListener
        val graph = state.renderGraph
        var brushEngine: BrushEngine? = null
        // When the graph or the mask's TextureStage is missing, a null engine is stored, the
        // view's brushListener is cleared and true is still returned. execute then finds no
        // engine, and the next call tries to create one again.
        if (graph != null) {
            val node = graph.getNode(maskId) as TextureStage?
            if (node != null) {

                val resource = node.resource
                // The engine paints directly into the node's bitmap, so any other resource type
                // stops the task with IllegalStateException.
                if (resource !is BitmapSource) {
                    throw IllegalStateException("Brush can only be attached to Image Resource")
                }
                // Drawing adds white to the mask, and erasing writes fully transparent pixels with
                // SRC. Each edited bitmap is pushed back into the mask node through
                // updateResource.
                brushEngine = BrushEngine(
                    maskBitmap = resource.loadBitmap(),
                    brushSurfaceDims = view.getViewSize(),
                    gestureState = gesture,
                    brushSurface = state.paintSettings,
                    drawConfig = BrushConfigs(
                        Color.WHITE,
                        PorterDuff.Mode.ADD
                    ),
                    eraseConfig = BrushConfigs(
                        Color.parseColor("#00000000"),
                        PorterDuff.Mode.SRC
                    ),
                    updateResource = { bitmap ->
                        node.update(bitmap)
                    }
                )

            }
        }
        state.brushEngine = brushEngine
        brushEngine?.minRadius = 0f
        view.brushListener = brushEngine
        return true
    }
}
