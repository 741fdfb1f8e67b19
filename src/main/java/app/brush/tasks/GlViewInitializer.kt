package app.brush.tasks

import ai.prinolix.photoeditor.glengine.view.GLView
import app.editor.render.RenderTask
import app.norvotec.NorvoTecState
import app.util3.getViewSize
import render.RenderSurface

/**
 * Fits the overlay layer (where dots and strokes are traced) to the GL view: the trace state maps
 * view touches to layer pixels through the surface's gesture transform.
 */
open class GlViewInitializer(
    private val renderView: RenderSurface,
    private val glView: GLView
) : RenderTask(renderView) {
    override suspend fun execute() {
        val layer = renderView.overlayLayer ?: return
        val traceState = NorvoTecState(
            layer.loadBitmap(),
            glView.getViewSize(),
            renderView.gestureListener,
            renderView.traceListener
        )
        renderView.norvoTecState = traceState
        glView.dotTraceListener = traceState
        glView.requestRender()
    }
}

/** The remove screen's name for [GlViewInitializer]. */
class ApplyBrushTask(layer: RenderSurface, glView: GLView) : GlViewInitializer(layer, glView)

/** The object screen's name for [GlViewInitializer]. */
class ApplyGlViewTask(surface: RenderSurface, glView: GLView) : GlViewInitializer(surface, glView)

/** The home screen's name for [GlViewInitializer]. */
class BrushOutputTask(surface: RenderSurface, glView: GLView) : GlViewInitializer(surface, glView)
