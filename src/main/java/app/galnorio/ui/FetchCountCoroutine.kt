package app.galnorio.ui

import app.flow.observer.Event
import app.remover.model.FeatureSelectionType

/**
 * Fetches the remaining hint count from the repository.
 */
internal suspend fun GalnoRioViewModel.fetchCount(requestType: FeatureSelectionType) {
    // A null count leaves hintCountLive unchanged. requestType is not used.
    hintsRepository.fetchCount()?.let {
        hintCountLive.postValue(Event(it))
    }
}
