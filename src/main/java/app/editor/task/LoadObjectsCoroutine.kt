/*
 * Draws text indicators for the object screen's undo paths and selected items, scaled by the GL
 * view's width, and then applies them. The applier runs after the draw task.
 */
package app.editor.task

import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import app.brush.tasks.DrawTextIndicatorsTask
import app.brush.tasks.TextIndicatorApplier
import kotlinx.coroutines.CoroutineScope

class LoadObjectsCoroutine(private val fragment: ObjectFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // binding!! throws if the fragment's view binding is null.
        DrawTextIndicatorsTask(
            fragment.getObjectViewModel().getImageEditor(),
            fragment.getObjectViewModel().undoPaths,
            fragment.getObjectViewModel().selectedItems,
            fragment.binding!!.glView.width
        ).runTask()

        TextIndicatorApplier(fragment.getObjectViewModel().getImageEditor()).runTask()
    }
}
