package app.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.measurement.a5
import mapper.TutorialDataMapper
import model.Item

class TutorialViewModel(
    val tutorialDataRepository: a5,
    val tutorialDataMapper: TutorialDataMapper
) : ViewModel() {

    /**
     * The loader posts to tutorialData, and tutorialDataLiveData exposes the same list read-only.
     */
    val tutorialData = MutableLiveData<List<Item>>()
    val tutorialDataLiveData: LiveData<List<Item>> = tutorialData
}
