package app.remove

import app.render.commands.SetEnabledCommand
import transform.ZoomableTransform

/**
 * Disables gestures on the renderer's transform and runs
 * [SetEnabledCommand] with `true`.
 */
class HideOverlayJob(
    private val controller: RemoverViewModel

) {
    suspend fun run() {
        // Gestures are disabled immediately, with no delay, before the command runs. With no
        // listener, only the command runs.
        controller.renderer.gestureListener?.let {
            (it as ZoomableTransform).setGesturesEnabled(false)
        }

        SetEnabledCommand(
            capability = controller.renderer,
            enabled = true
        ).runTask()
    }
}
