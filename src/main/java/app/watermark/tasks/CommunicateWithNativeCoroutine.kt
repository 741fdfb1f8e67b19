package app.watermark.tasks

import kotlinx.coroutines.CoroutineScope

/**
 * Runs for the view model's lifetime: each image the editing session publishes is rendered and
 * searched for text ([DetectTextsRunner]).
 */
class CommunicateWithNativeCoroutine(private val viewModel: RemoverViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.editingSession.state.collect {
            DetectTextsRunner(viewModel)()
        }
    }
}
