package app.watermark.tasks

import kotlinx.coroutines.CoroutineScope

/** After a failed removal: the screen is no longer processing. */
class FailureResultTask(private val viewModel: RemoverViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setProcessing(false)
    }
}
