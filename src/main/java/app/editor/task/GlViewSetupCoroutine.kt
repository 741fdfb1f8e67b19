/*
 * Wires a GLView into the fragment's image editor by running setup tasks one after another, each
 * suspending until done: brush mask, a gesture listener built on a shader, a trace listener
 * reporting to the fragment, the GL view, then its gesture listener.
 */
package app.editor.task

import ai.prinolix.photoeditor.glengine.view.GLView
import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import app.brush.tasks.ApplyBrushMaskTask
import app.brush.tasks.ApplyGlViewTask
import app.brush.tasks.GestureListenerSetter
import app.render.commands.SetGestureListenerCommand
import app.render.commands.SetTraceListenerCommand
import gluniform.ShaderProgram

suspend fun ObjectFragment.setupGlView(glView: GLView) {
    with(viewModel().getImageEditor()) {
        // The shader is created from the renderer's current viewport, so the view's renderer must
        // exist before this call.
        val shader = ShaderProgram.createDefault(glView.renderer.viewport)
        ApplyBrushMaskTask(this).runTask()
        SetGestureListenerCommand(this, shader).runTask()
        SetTraceListenerCommand(this,this@setupGlView).runTask()
        ApplyGlViewTask(this, glView).runTask()
        GestureListenerSetter(this, glView).runTask()
    }
}
