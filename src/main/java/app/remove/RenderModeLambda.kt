/*
 * Switches the renderer between renderable and placeholder mode from a boolean: true renders,
 * false shows the placeholder.
 */
package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import app.gl.RenderMode
import app.render.commands.SetRenderModeCommand

internal suspend fun RemoveFragment.renderModeLambda(it: Boolean) {
        val mode = if (it) RenderMode.RENDERABLE else RenderMode.PLACEHOLDER

        SetRenderModeCommand(editorViewModel.getRenderer(), mode).runTask()
    }
