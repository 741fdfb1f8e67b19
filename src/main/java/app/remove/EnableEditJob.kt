package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import app.render.commands.SetEnabledCommand
import render.RenderSurface
import transform.ZoomableTransform

/**
 * Re-enables gestures on the editor renderer's transform and runs
 * [SetEnabledCommand] with `false` on [layer].
 */
class EnableEditJob(
    private val fragment: RemoveFragment,

    private val layer: RenderSurface

) {
    suspend fun run() {
        val mask = RemoveFragment.INITIAL_TYPE
        // Gestures are re-enabled on the editor view model's renderer, while the command below
        // targets layer.
        fragment.editorViewModel.renderer.gestureListener?.let {
            (it as ZoomableTransform).setGesturesEnabled(true)
        }

        // The command runs even when no gesture listener exists.
        SetEnabledCommand(
            capability = layer,
            enabled = false
        ).runTask()
    }
}
