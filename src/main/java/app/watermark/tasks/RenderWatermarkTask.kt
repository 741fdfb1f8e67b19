/*
 * Connects the watermark editor's render view to a GL view. It builds a default shader program
 * from the GL renderer's viewport and prepares the shader pipeline. It then registers the program
 * as the surface gesture listener and the fragment as the trace listener. Finally it attaches the
 * GL view and sets its gesture listener. Each command is awaited before the next one starts.
 */
package app.watermark.tasks

import ai.prinolix.photoeditor.glengine.view.GLView
import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import app.brush.tasks.GestureListenerSetter
import app.brush.tasks.GlViewInitializer
import app.brush.tasks.RenderTarget
import app.brush.tasks.ShaderPipelineInitializer
import app.render.commands.SetGestureListenerCommand
import app.render.commands.SetTraceListenerCommand
import gluniform.ShaderProgram

internal class RenderWatermarkTask(
    private val watermarkFragment: WatermarkFragment,
    private val glView: GLView,
) {
    suspend fun run() {
        // The view model's editor is the target of every command below.
        val renderView = watermarkFragment.watermarkViewModel.editor
        val glProgram = glView.renderer.viewport

        val program = ShaderProgram
            .createDefault(glProgram)

        ShaderPipelineInitializer(renderView)
            .runTask()

        // The program built from the viewport receives surface gestures.
        SetGestureListenerCommand(
            capability = renderView,
            _surfaceGestureListener = program,
        ).runTask()

        // The fragment receives dot trace events.
        SetTraceListenerCommand(
            capability = renderView,
            gLDotTraceListener = watermarkFragment
        ).runTask()

        GlViewInitializer(
            renderView = renderView,
            glView = glView
        ).runTask()

        val target = RenderTarget.SURFACE
        GestureListenerSetter(
            renderView = renderView,
            gLView = glView
        ).runTask()
    }
}
