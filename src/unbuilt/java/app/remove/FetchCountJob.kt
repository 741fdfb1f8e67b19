/*
 * Posts the hintsRepository count as an Event on previewBitmap. A null count posts nothing.
 */
package app.remove

import app.flow.observer.Event
import app.remover.model.FeatureSelectionType

suspend fun FetchCountJob(viewModel: EditorViewModel, payload: FeatureSelectionType) {
    val retriesLeft = viewModel.hintsRepository.fetchCount() ?: return
    viewModel.previewBitmap.value = Event(retriesLeft)
}
