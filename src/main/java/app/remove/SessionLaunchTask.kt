/*
 * Binds a mask-processing helper to the calling scope with a count of 1, then builds an
 * ObserveRemoveStateJob with it on the Default dispatcher.
 */
package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import app.editor.task.MaskProcessingCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

suspend fun CoroutineScope.launchSessionTask(fragment: RemoveFragment) {
    val maskReadiness = MaskProcessingCoroutine(fragment, this, 1)
    withContext(Dispatchers.Default) {
        ObserveRemoveStateJob(fragment, maskReadiness)
    }
}
