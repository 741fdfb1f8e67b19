package app.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics2.SdkEventTracker
import app.purchases.SubscriptionStore
import editing.EditingSession

class EditorViewModel(
    editingSession: EditingSession,
    purchasePreferences: SubscriptionStore,
    analytics: SdkEventTracker
): ViewModel() {
    val editingSession: EditingSession = editingSession
    val subscriptionStore: SubscriptionStore = purchasePreferences
    val analytics: SdkEventTracker = analytics

    //--------------------------------------------------------------------------
    // data
    //--------------------------------------------------------------------------
    val editStatus = MutableLiveData<Any>()
    /**
     * editStatusLive is the same MutableLiveData object as editStatus, not a read-only view, so a
     * value set through either name reaches every observer; the other *Live pairs work the same
     * way.
     */
    val editStatusLive = editStatus
    val exportState = MutableLiveData<Any>()
    val exportStateLive = exportState
    val imgUri = MutableLiveData<Any>()
    val bitmap = MutableLiveData<Any>()
    val resultState = MutableLiveData<Any>()
    val resultStateLive = resultState
    private val _bitmapState = MutableLiveData<Any>()
    val bitmapState = _bitmapState

    val progressState = MutableLiveData<Any>()
    val progressStateLive = progressState
    val savedPath = MutableLiveData<Any>()
    val sessionState = MutableLiveData<Any>()
    val sessionStateLive = sessionState
    /**
     * Starts at 0 rather than null, so readers get a number before any retry is recorded.
     */
    val retryCount = MutableLiveData<Int>(0)
    val processingState = MutableLiveData<Any>()
    val errorState = MutableLiveData<Any>()
}
