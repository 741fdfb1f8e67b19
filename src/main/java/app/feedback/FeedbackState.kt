package app.feedback

import ai.prinolix.tutorial.ui.TutorialSource
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.observer.Event
import app.helpers.PreferenceHelper
import app.purchases.SubscriptionStore
import app.resolution.ResolutionLevel
import editing.EditingSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State shared by FeatureActivity and every tool screen it hosts (one instance per activity).
 * The activity routes its four events through FeatureEventHandler: [tutorialEvent] (kind 0),
 * [exitEvent] (kind 1), [premiumEvent] (kind 2) and [savedImage] (kind 3, the share screen).
 */
class FeedbackState(
    private val subscriptionStore: SubscriptionStore,
    val editingSession: EditingSession,
    private val preferenceHelper: PreferenceHelper,
) : ViewModel() {

    private val _tutorialEvent = MutableLiveData<Event<TutorialSource>>()
    val tutorialEvent: LiveData<Event<TutorialSource>> get() = _tutorialEvent

    private val _exitEvent = MutableLiveData<Event<Unit>>()
    val exitEvent: LiveData<Event<Unit>> get() = _exitEvent

    private val _premiumEvent = MutableLiveData<Event<String>>()
    val premiumEvent: LiveData<Event<String>> get() = _premiumEvent

    /**
     * The content uri of the last saved image; each new value opens the share screen.
     */
    val savedImage = MutableLiveData<Event<Uri>>()

    /**
     * Where a finished export went (the tools post their SAVED signal here).
     */
    val exportEvent = MutableLiveData<Event<Any>>()

    /**
     * Set by the share screen when it closes (SHARE_OPENED and the like).
     */
    val shouldDismiss = MutableLiveData<Event<Any>>()

    private val _getUri = MutableLiveData<Event<Uri>>()
    val getUri: LiveData<Event<Uri>> get() = _getUri

    private val _isLoading = MutableLiveData<Event<Boolean>>()
    val isLoading: LiveData<Event<Boolean>> get() = _isLoading

    val undoEvent = MutableLiveData<Event<Unit>>()
    val redoEvent = MutableLiveData<Event<Unit>>()

    /**
     * Index of the tool function picked in the hub.
     */
    val functionState = MutableLiveData<Int>()
    val brushSize = MutableLiveData<Float>()
    val resolution = MutableLiveData<ResolutionLevel>()

    var needsRefresh = false

    /**
     * Set once the user has been sent to the store to rate the app.
     */
    var isRated = false

    private var isSaving = false

    fun startTutorial() {
        _tutorialEvent.value = Event(TutorialSource.GalnoRio)
    }

    fun exitEditor() {
        _exitEvent.value = Event(Unit)
    }

    fun openPremium(origin: String) {
        _premiumEvent.value = Event(origin)
    }

    fun openSavedImage(uri: Uri) {
        savedImage.value = Event(uri)
    }

    /**
     * A prediction from the hub replaces the session image and turns touch input back on.
     */
    fun setBitmapAndActivate(bitmap: Bitmap?) {
        bitmap ?: return
        viewModelScope.launch {
            editingSession.saveBitmap(bitmap)
            editingSession.isTouchEnabled = true
        }
    }

    fun loadViewRedrawBitmap(path: String) {
        viewModelScope.launch {
            val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) }
            setBitmapAndActivate(bitmap)
        }
    }

    fun setBrushSize(size: Float) {
        brushSize.value = size
    }

    fun onIndexSelected(index: Int) {
        functionState.value = index
    }

    /**
     * The edit is done: save it (watermarked for free users) and open the result.
     */
    fun onNavigateToResultFragment() {
        save(watermark = true, hd = false)
    }

    /**
     * HD saves start at once; a normal save waits like the other saves.
     */
    fun selectResolution(level: ResolutionLevel) {
        resolution.value = level
        save(watermark = true, hd = level == ResolutionLevel.HD)
    }

    /**
     * Reached when the remove-watermark offer is accepted (reward earned): saves with no stamp.
     */
    fun removeWatermark() {
        save(watermark = false, hd = false)
    }

    /**
     * A save in progress ignores further requests. Subscribers wait 1 s before the export,
     * everyone else 5 s; an HD export does not wait. Any failure ends the loading state.
     */
    private fun save(watermark: Boolean, hd: Boolean) {
        if (isSaving) return
        isSaving = true
        _isLoading.value = Event(true)
        viewModelScope.launch {
            try {
                if (!hd) {
                    delay(if (subscriptionStore.isSubscribed()) 1000 else 5000)
                }
                val uri = editingSession.saveImage(watermark = watermark)
                _getUri.value = Event(uri)
                openSavedImage(uri)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                isSaving = false
                _isLoading.value = Event(false)
            }
        }
    }
}
