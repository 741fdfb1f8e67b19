package app.home.editor

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.discount.timer.TimerFlowProvider
import editing.EditingSession
import app.flow.observer.Event
import app.parcel.InAppImage
import navigation.GoToEditorAction

/**
 * getDiscountTimer is only a constructor parameter, not a stored property.
 */
class EditorHomeViewModel internal constructor(
    val session: EditingSession,
    getDiscountTimer: TimerFlowProvider,
) : ViewModel() {

    val mutableState = MutableLiveData<Event<Unit>>()
    /**
     * Each public name refers to the same MutableLiveData, so readers can also post through it.
     */
    val state = mutableState

    init {
        // Constructed but not kept.
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    val mutableImageUri = MutableLiveData<Event<Uri>>()
    val imageUri = mutableImageUri
    val mutableLoadedItem = MutableLiveData<Event<Boolean>>()
    val loadedItem = mutableLoadedItem
    val restoredItem = MutableLiveData<Event<InAppImage>>()
    /**
     * Only loading starts with a value, Event(false); the other fields start empty.
     */
    val mutableLoading = MutableLiveData(Event(false))
    val loading = mutableLoading
    val mutableUnusedEvent = MutableLiveData<Event<InAppImage>>()
    val unusedEvent = mutableUnusedEvent
    val mutableNavigation = MutableLiveData<Event<GoToEditorAction>>()
    val navigation = mutableNavigation

    /**
     * Premium requests from the home screen; the content is the origin the purchase screen is
     * opened with.
     */
    val openPremium = MutableLiveData<Event<String>>()

    /**
     * Posted when the user agrees to open the app's system settings (storage permission denied
     * for good).
     */
    val openSettings = MutableLiveData<Event<Unit>>()

    /**
     * Loads the image picked in the gallery into the session; loadUriCoroutine then posts it on
     * imageUri.
     */
    fun launchEditor(uri: Uri) {
        viewModelScope.launch {
            loadUriCoroutine(uri)
        }
    }
}
