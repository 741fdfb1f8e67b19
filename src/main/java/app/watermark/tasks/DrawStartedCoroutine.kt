package app.watermark.tasks

import kotlinx.coroutines.CoroutineScope

/**
 * When a stroke starts: the gesture transform is unflipped and editor input is enabled again (the
 * counterpart of [DelayedResultJob] at the stroke's end).
 */
class DrawStartedCoroutine(private val viewModel: RemoverViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SetLoadingStateJob(viewModel)()
    }
}
