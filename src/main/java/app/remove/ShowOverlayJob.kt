package app.remove

import app.render.commands.SetEnabledCommand
import kotlinx.coroutines.delay
import transform.ZoomableTransform

/**
 * After a short delay, re-enables gestures on the renderer's transform and
 * runs [SetEnabledCommand] with `false`.
 */
class ShowOverlayJob(
    private val controller: RemoverViewModel

) {
    suspend fun run() {
        // This suspends the coroutine for 100 ms without blocking the thread.
        delay(100)

        // With no gesture listener, this step is skipped and the command still runs.
        controller.renderer.gestureListener?.let {
            (it as ZoomableTransform).setGesturesEnabled(true)
        }

        SetEnabledCommand(
            capability = controller.renderer,
            enabled = false
        ).runTask()
    }
}
