/*
 * Waits 100 ms, then locks the editor in order: flips the zoomable gesture transform, disables
 * editing, redraws the dashed stroke indicators and applies the text indicators.
 */
package app.watermark.tasks

import app.brush.tasks.DrawDashedIndicatorsTask
import app.brush.tasks.TextIndicatorApplier
import app.render.commands.SetEnabledCommand
import kotlinx.coroutines.delay
import transform.ZoomableTransform

class DelayedResultJob(private val viewModel: RemoverViewModel) {
    suspend operator fun invoke() {
        delay(100L)
        (viewModel.editor.gestureListener as ZoomableTransform?)?.setFlipped(true)
        SetEnabledCommand(viewModel.editor, false).runTask()
        DrawDashedIndicatorsTask(
            viewModel.editor,
            viewModel.strokeHistory,
            viewModel.dotList,
            viewModel.historyLimit,
        ).runTask()
        TextIndicatorApplier(viewModel.editor).runTask()
    }
}
