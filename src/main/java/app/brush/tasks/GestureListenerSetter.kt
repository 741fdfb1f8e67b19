package app.brush.tasks

import ai.prinolix.photoeditor.glengine.view.GLView
import app.editor.render.RenderTask
import render.RenderSurface

/**
 * Hands the surface's gesture transform to the GL view, so pans, pinches and rotations reach it.
 */
class GestureListenerSetter(
    private val renderView: RenderSurface,
    private val gLView: GLView
) : RenderTask(renderView) {
    override suspend fun execute() {
        gLView.gestureListener = renderView.gestureListener
        gLView.requestRender()
    }
}
