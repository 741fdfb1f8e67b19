package app.watermark.tasks

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

/** After a successful removal: recomputes the mask-empty state from [bitmap]. */
class SuccessResultTask(
    private val viewModel: RemoverViewModel,
    private val bitmap: Bitmap,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateEmptyState(bitmap)
    }
}
