/*
 * Suspend task for the object screen that wraps the caller's two-bitmap callback in a mode-0
 * MaskDimsCallback and runs a MaskDimensionsNotifier with it on the fragment's view-model engine.
 */
package app.editor.task

import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import app.brush.tasks.MaskDimensionsNotifier
import kotlinx.coroutines.CoroutineScope

class ObjectFragmentCoroutine(
    private val fragment: ObjectFragment,
    private val callback: suspend (android.graphics.Bitmap, android.graphics.Bitmap) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val cbk = MaskDimensionsNotifier(fragment.viewModel.engine, MaskDimsCallback(fragment, 0, callback))
        cbk.runTask()
    }
}
