package app.remove

import ai.prinolix.photoeditor.glengine.view.GLView
import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import app.brush.tasks.ApplyBrushTask
import app.brush.tasks.GestureListenerSetter
import app.brush.tasks.RenderTarget
import app.brush.tasks.UpdateBrushModeTask
import app.brush.tasks.ZoomBoxInitializer
import app.capability.HwRatioAction
import app.capability.ZoomBoxAction
import app.render.commands.SetGestureListenerCommand
import app.render.commands.SetTraceListenerCommand
import brush.BrushMode
import app.util3.AndroidUtils
import app.export.IntensitySliderListener
import gluniform.ShaderProgram
import render.RenderSurface

/**
 * Sets up the remover's canvas and brush rendering pipeline.
 *
 * Steps, in order:
 * 1. Creates the zoom transform, adds its listener and initializes the zoom box.
 * 2. Sets the gesture and trace listeners on the renderer.
 * 3. Applies the brush and the view's aspect ratio.
 * 4. Clears the renderer's input handler and sets the gesture listener.
 * 5. Switches to [BrushMode.DRAW].
 * 6. Applies the zoom box for the current view size.
 */
class SetupRenderJob(
    private val fragment: RemoveFragment,
    private val glView: GLView

) {
    suspend fun run() {
        val mask = RemoveFragment.INITIAL_TYPE
        val layer: RenderSurface = fragment.editorViewModel.renderer

        // The zoom transform uses the GL view renderer's camera. Its listener is attached before
        // the transform is registered on the layer.
        val zoom = ShaderProgram.createDefault(glView.renderer.viewport)
        val listener = IntensitySliderListener(layer, fragment, 1)
        zoom.zoomListeners.add(listener)

        // The view size is read once for the zoom box. The later steps re-read it rather than
        // reuse dims.
        val dims = AndroidUtils.getViewSize(glView)

        ZoomBoxInitializer(
            renderer = layer,
            viewSize = dims
        ).runTask()

        // The gesture listener must follow zoom box initialisation, keeping the order documented
        // above.
        SetGestureListenerCommand(layer, zoom).runTask()
        SetTraceListenerCommand(layer, fragment).runTask()
        ApplyBrushTask(layer, glView).runTask()

        HwRatioAction(
            capability = layer,
            ratio = AndroidUtils.getViewSize(glView).aspectRatio()
        ).runTask()

        val target = RenderTarget.SURFACE

        GestureListenerSetter(layer, glView).runTask()

        val mode = BrushMode.DRAW
        // Draw mode is set only after the brush and aspect ratio are applied.
        UpdateBrushModeTask(layer, glView, mode).runTask()

        val viewSize = AndroidUtils.getViewSize(glView)
        // This runs last, after the mode switch, using a freshly read view size.
        ZoomBoxAction(
            capability = layer,
            viewDims = viewSize
        ).runTask()
    }
}
