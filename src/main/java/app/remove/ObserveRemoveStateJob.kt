/*
 * Runs a MaskDimensionsNotifier on the fragment's renderer with a MaskDimsCallback wrapping the
 * fragment, the value 1 and the two-bitmap listener.
 */
package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import app.editor.task.MaskDimsCallback
import app.brush.tasks.MaskDimensionsNotifier
import android.graphics.Bitmap

suspend fun ObserveRemoveStateJob(fragment: RemoveFragment, listener: suspend (Bitmap, Bitmap) -> Unit) {
    MaskDimensionsNotifier(
        renderer = fragment.editorViewModel.renderer,
        callback = MaskDimsCallback(fragment, 1, listener)
    ).runTask()
}
