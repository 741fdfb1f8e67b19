/*
 * Sets the renderer's brush mode for the given view from the brush settings.
 */
package app.remove

import ai.prinolix.photoeditor.glengine.view.GLView
import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import app.brush.tasks.UpdateBrushModeTask
import brush.BrushMode
import settings.BrushSettings

suspend fun ApplyBrushModeJob(
    fragment: RemoveFragment,
    brush: BrushSettings,
    view: GLView,
) {
    val renderer = fragment.editorViewModel.renderer
    // The draw flag is checked first, so it wins when both flags are set. Neither flag gives NONE.
    when {
        brush.draw -> UpdateBrushModeTask(renderer, view, BrushMode.DRAW).runTask()
        brush.erase -> UpdateBrushModeTask(renderer, view, BrushMode.ERASE).runTask()
        else -> UpdateBrushModeTask(renderer, view, BrushMode.NONE).runTask()
    }
}
