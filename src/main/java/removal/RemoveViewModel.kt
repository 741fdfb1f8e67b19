package removal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.flow.observer.Event

/** Activity-wide state of the remove screen: the image last sent for removal. */
class RemoveViewModel : ViewModel() {

    var imagePath: String = ""
        private set

    private val _submittedImage = MutableLiveData<Event<String>>()
    val submittedImage: LiveData<Event<String>> = _submittedImage

    fun submitImage(path: String) {
        imagePath = path
        _submittedImage.value = Event(path)
    }
}
