package app.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ai.prinolix.tutorial.data.mapper.TutorialDataMapper
import ai.prinolix.tutorial.data.repository.TutorialDataRepository
import ai.prinolix.tutorial.model.TutorialUiModel
import ai.prinolix.tutorial.ui.TutorialSource
import kotlinx.coroutines.launch

class TutorialViewModel(
    val tutorialDataRepository: TutorialDataRepository,
    val tutorialDataMapper: TutorialDataMapper
) : ViewModel() {

    /**
     * The loader posts to tutorialData, and tutorialDataLiveData exposes the same list read-only.
     */
    val tutorialData = MutableLiveData<List<TutorialUiModel>>()
    val tutorialDataLiveData: LiveData<List<TutorialUiModel>> = tutorialData

    /**
     * Loads the tutorial list of the screen the dialog was opened for. A source without tutorial
     * data, or data that cannot be read, posts an empty list.
     */
    fun setTutorialObject(source: TutorialSource) {
        viewModelScope.launch {
            val elements = tutorialDataRepository.getData(source)
            tutorialData.postValue(elements.map { tutorialDataMapper.mapForConsumer(it) })
        }
    }
}
