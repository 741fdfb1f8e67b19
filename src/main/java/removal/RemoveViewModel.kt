package removal

import androidx.lifecycle.ViewModel

/** Activity-wide state of the remove screen: the image last sent for removal. */
class RemoveViewModel : ViewModel() {

    var imagePath: String = ""
        private set

    fun submitImage(path: String) {
        imagePath = path
    }
}
