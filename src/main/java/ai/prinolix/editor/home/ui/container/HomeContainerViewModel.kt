/*
 * Exposes three LiveData streams of Event-wrapped values. Each is backed by a private
 * MutableLiveData, so only this class can publish to it. Of these, only the title stream is fed by
 * code shown here, through setTitle.
 */
package ai.prinolix.editor.home.ui.container

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ai.prinolix.photoeditor.core.sharedpreferences.PreferenceManager
import app.flow.observer.Event

class HomeContainerViewModel(holder: PreferenceManager) : ViewModel() {

    private val homeEvent = MutableLiveData<Event<Unit>>()
    val homeEventLive: LiveData<Event<Unit>> get() = homeEvent

    private val settingEvent = MutableLiveData<Event<Unit>>()
    val settingEventLive: LiveData<Event<Unit>> get() = settingEvent

    private val titleEvent = MutableLiveData<Event<String>>()
    val titleEventLive: LiveData<Event<String>> get() = titleEvent

    /**
     * postValue can be called from any thread, and observers receive the wrapped title on the main
     * thread.
     */
    fun setTitle(text: String) {
        titleEvent.postValue(Event(text))
    }
}
