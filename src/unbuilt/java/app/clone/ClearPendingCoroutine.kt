/*
 * Coroutine body that, when run, clears the flip flag on the image processor's gesture listener if
 * one is set, then re-enables the processor with a SetEnabledCommand.
 */
package app.clone

import app.render.commands.SetEnabledCommand
import kotlinx.coroutines.CoroutineScope
import transform.GestureTransform
import transform.ZoomableTransform

class ClearPendingCoroutine(
    private val processor: EditorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val listener: GestureTransform? = processor.imageProcessor.gestureListener
        // A null listener skips straight to re-enabling; a non-null one is cast to
        // ZoomableTransform.
        listener?.let {
            (it as ZoomableTransform).setFlipped(false)
        }
        SetEnabledCommand(processor.imageProcessor, true).runTask()
    }
}
