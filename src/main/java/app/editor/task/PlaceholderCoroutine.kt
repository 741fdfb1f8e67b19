/*
 * Switches the editor surface to RENDERABLE when shown is true, and to PLACEHOLDER otherwise.
 */
package app.editor.task

import app.gl.RenderMode
import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import app.render.commands.SetRenderModeCommand

internal suspend fun ObjectFragment.placeholderCoroutine(shown: Boolean) {
    val rm = if (shown) RenderMode.RENDERABLE else RenderMode.PLACEHOLDER
    SetRenderModeCommand(viewModel().imageEditor, rm).runTask()
}
