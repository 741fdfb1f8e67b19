package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import app.editor.task.MaskProcessingCoroutine
import app.removal.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

suspend fun CoroutineScope.launchSessionTask(fragment: RemoveFragment) {
    // The mask job is bound to the caller's scope, but observation runs on Dispatchers.Default.
    val maskReadiness = MaskProcessingCoroutine(fragment, this, null, 1)
    CoroutineLauncher.runOn(
        Dispatchers.Default,
        ObserveRemoveStateJob(fragment, maskReadiness, null)
    )
}
