/*
 * Undoes the lock set by DelayedResultJob: unflips the zoomable gesture transform, if present, and
 * re-enables editing.
 */
package app.watermark.tasks

import app.render.commands.SetEnabledCommand
import transform.ZoomableTransform

class SetLoadingStateJob(private val viewModel: RemoverViewModel) {
    suspend operator fun invoke() {
        (viewModel.editor.gestureListener as ZoomableTransform?)?.setFlipped(false)
        SetEnabledCommand(viewModel.editor, true).runTask()
    }
}
