/*
 * Builds the mask processor for the object screen (kind 0) and runs ObjectLoadCoroutine with it on
 * Dispatchers.Default, suspending until that load finishes.
 */
package app.editor.task

import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ObjectSetupCoroutine(private val fragment: ObjectFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val task = MaskProcessingCoroutine(fragment, scope, 0)
        withContext(Dispatchers.Default) {
            ObjectLoadCoroutine(fragment, task)(this)
        }
    }
}
