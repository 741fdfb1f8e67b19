package remover

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Once the watermark screen is started after a detection, its instance strip is shown from the
 * first thumbnail.
 */
class ShowInstancesTask(
    private val fragment: WatermarkFragment,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding?.instancesList?.let {
            it.visibility = View.VISIBLE
            it.scrollToPosition(0)
        }
    }
}
