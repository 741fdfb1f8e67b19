/*
 * Switches the editor's render mode to RENDERABLE when a mask exists and to PLACEHOLDER otherwise.
 */
package app.watermark.tasks

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import app.gl.RenderMode
import app.render.commands.SetRenderModeCommand

suspend fun WatermarkFragment.renderMode(hasMask: Boolean) {
    SetRenderModeCommand(watermarkViewModel.editor, if (hasMask) RenderMode.RENDERABLE else RenderMode.PLACEHOLDER).execute()
}
