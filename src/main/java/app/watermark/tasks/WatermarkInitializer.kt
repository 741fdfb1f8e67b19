/*
 * Builds a kind-2 MaskProcessingCoroutine for the fragment and the caller's scope. The fragment
 * then collects its watermark state on the Default dispatcher, and this call suspends until that
 * returns.
 */
package app.watermark.tasks

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import app.editor.task.MaskProcessingCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatermarkInitializer(
    private val fragment: WatermarkFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val coroutine = MaskProcessingCoroutine(fragment, scope = scope, kind = 2)
        return withContext(Dispatchers.Default) {
            fragment.collectWatermarkState(coroutine)
        }
    }
}
