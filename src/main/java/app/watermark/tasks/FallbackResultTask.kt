package app.watermark.tasks

import kotlinx.coroutines.CoroutineScope

/** A removal result that is neither success, failure nor cancel: the removal is still running. */
class FallbackResultTask(private val viewModel: RemoverViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setProcessing(true)
    }
}
