/*
 * Holds the share screen's observable state as pairs of a private mutable LiveData and a read-only
 * view, with one-shot signals wrapped in Event so each is handled once. Its one behaviour,
 * notifyShareCompleted, raises a home-navigation event and then reports completion to analytics
 * through the events channel. The injected session and purchase preferences are stored but not
 * read by the code here.
 */
package ai.prinolix.editor.share

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.Event
import events.EventsChannel
import options.ShareOption
import purchase.PurchasePreferences
import rating.ShareRate
import session.EditingSession
import tracking.AnalyticsEvent

class ShareViewModel(
    private val editingSession: EditingSession,
    private val purchasePreferences: PurchasePreferences,
    private val eventsChannel: EventsChannel,
) : ViewModel() {

    private val _shareUri = MutableLiveData<Uri?>()
    val shareUriLive: LiveData<Uri?> = _shareUri

    private val _shareOptions = MutableLiveData<List<ShareOption>>()
    val shareOptionsLive: LiveData<List<ShareOption>> = _shareOptions

    /**
     * Exposed as mutable, so the screen can write it directly.
     */
    val shareLoading = MutableLiveData<Boolean>()

    private val _isPremium = MutableLiveData<Boolean>()
    val isPremiumLive: LiveData<Boolean> = _isPremium

    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessageLive: LiveData<Event<String>> = _errorMessage

    private val _navigateHome = MutableLiveData<Event<Unit>>()
    val navigateHomeLive: LiveData<Event<Unit>> = _navigateHome

    private val _navigateToStore = MutableLiveData<Event<Unit>>()
    val navigateToStoreLive: LiveData<Event<Unit>> = _navigateToStore

    private val _toastMessage = MutableLiveData<Event<String>>()
    val toastMessageLive: LiveData<Event<String>> = _toastMessage

    private val _shareFailed = MutableLiveData<Event<Unit>>()
    val shareFailedLive: LiveData<Event<Unit>> = _shareFailed

    /**
     * Starts at position 0 until the screen sets another.
     */
    val selectedPosition = MutableLiveData(0)

    val _showRateDialog = MutableLiveData<Event<ShareRate>>()
    val showRateDialogLive = MutableLiveData<Event<ShareRate>>()

    /**
     * Uses the synchronous LiveData setter, so it must run on the main thread.
     */
    fun notifyShareCompleted() {
        _navigateHome.value = Event(Unit)
        eventsChannel.send(AnalyticsEvent.ShareCompleted())
    }
}
