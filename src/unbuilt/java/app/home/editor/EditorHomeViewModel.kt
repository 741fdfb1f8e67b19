package app.home.editor

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import discount.GetDiscountTimer
import editing.EditingSession
import app.flow.observer.Event
import app.parcel.InAppImage
import navigation.GoToEditorAction

/**
 * getDiscountTimer is only a constructor parameter, not a stored property.
 */
class EditorHomeViewModel(
    val session: EditingSession,
    getDiscountTimer: GetDiscountTimer,
) : ViewModel() {

    val mutableState = MutableLiveData<Event<Uri>>()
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
    val mutableLoadedItem = MutableLiveData<Event<InAppImage>>()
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
}
