package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import app.editor.task.MaskDimsCallback
import app.brush.tasks.MaskDimensionsNotifier
import coroutines2.FunctionThree

suspend fun ObserveRemoveStateJob(fragment: RemoveFragment, listener: FunctionThree) {
    // Runs MaskDimensionsNotifier on the fragment's renderer. The callback carries kind 1 and
    // listener.
    MaskDimensionsNotifier(
        renderer = fragment.editorViewModel.renderer,
        callback = MaskDimsCallback(fragment, 1, listener)
    ).runTask()
}
