package app.editor.task

import app.flow.observer.Event
import kotlinx.coroutines.CoroutineScope

/** Detection could not run on the photo: the progress goes away and the screen shows its error. */
class DetectionFailCoroutine(private val viewModel: GalnoRioViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.hideProgress()
        viewModel.errorStateView.value = Event(true)
    }
}
