/*
 * Waits 100 ms, flips the editor's gesture transform if it is a ZoomableTransform, disables the
 * editor, then draws text indicators from undo paths and selection and applies them.
 */
package app.editor.task

import app.brush.tasks.DrawTextIndicatorsTask
import app.brush.tasks.TextIndicatorApplier
import app.render.commands.SetEnabledCommand
import transform.ZoomableTransform
import kotlinx.coroutines.delay

suspend fun GalnoRioViewModel.delayedRender() {
    delay(100L)
    (getImageEditor().gestureListener as ZoomableTransform?)?.setFlipped(true)
    SetEnabledCommand(getImageEditor(), false).runTask()
    DrawTextIndicatorsTask(getImageEditor(), undoPaths, selectedItems, maxHistorySize).runTask()
    TextIndicatorApplier(getImageEditor()).runTask()
}
