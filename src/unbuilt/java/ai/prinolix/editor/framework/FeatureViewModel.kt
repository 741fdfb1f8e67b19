/*
 * Runs image exports from an EditingSession on a background dispatcher and reports each outcome as
 * an Event-wrapped SaveResult on galleryResultLive, alongside several simpler Event streams for UI
 * selections. Non-HD and watermark-free saves share one isSaving flag: the first call sets it,
 * posts Loading, waits one second for subscribers or five seconds otherwise, exports, and clears
 * the flag in finally. HD saves skip the flag, the Loading post and the wait. Most streams are a
 * private MutableLiveData behind a read-only LiveData getter.
 */
package ai.prinolix.editor.framework

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import b3.Preferences
import c0.EditingSession
import e.FileSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import x1.SaveType
import y1.Event
import z.RewardState
import z.SaveResult

class FeatureViewModel(
    private val preferences: Preferences,
    private val editingSession: EditingSession,
    private val fileSaver: FileSaver
) : ViewModel() {

    private val hdSaveState = MutableLiveData<Event<Unit>>()
    val hdSaveStateLive: LiveData<Event<Unit>> get() = hdSaveState

    private val rewardState = MutableLiveData<Event<RewardState>>()
    val rewardStateLive: LiveData<Event<RewardState>> get() = rewardState

    private val galleryState = MutableLiveData<Event<Unit>>()
    val galleryStateLive: LiveData<Event<Unit>> get() = galleryState

    private val galleryResult = MutableLiveData<Event<SaveResult>>()
    val galleryResultLive: LiveData<Event<SaveResult>> get() = galleryResult

    private val watermarkFreeResult = MutableLiveData<Event<Uri>>()
    val watermarkFreeResultLive: LiveData<Event<Uri>> get() = watermarkFreeResult

    val tabSelection = MutableLiveData<Any>()
    private val tabIndex = MutableLiveData<Event<Int>>()

    private val tagState = MutableLiveData<Event<String>>()
    val tagStateLive: LiveData<Event<String>> get() = tagState

    private val uriState = MutableLiveData<Event<Uri>>()
    val uriStateLive: LiveData<Event<Uri>> get() = uriState

    /**
     * Volatile because it is read on the caller's thread and cleared from a Default-dispatcher
     * coroutine; it is set before launch, so a second call arriving before the coroutine starts is
     * already ignored.
     */
    @Volatile
    private var isSaving = false

    fun saveImageToGallery(saveType: SaveType) {
        when (saveType) {
            SaveType.HD -> {
                // Exports at once with no Loading state or delay, so observers see only Success or
                // Failure for HD saves.
                viewModelScope.launch(Dispatchers.Default) {
                    try {
                        val uri = editingSession.export()
                        galleryResult.postValue(Event(SaveResult.Success(uri = uri)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        galleryResult.postValue(Event(SaveResult.Failure()))
                    }
                }
            }
            else -> {
                // Ignores the request while a save is still in progress.
                if (isSaving) return
                isSaving = true
                viewModelScope.launch(Dispatchers.Default) {
                    galleryResult.postValue(Event(SaveResult.Loading))
                    // A subscribed user waits 1000 ms before the export and anyone else 5000 ms;
                    // delay suspends the coroutine without blocking a thread.
                    when (preferences.isSubscribed()) {
                        true -> delay(1000)
                        else -> delay(5000)
                    }
                    try {
                        val uri = editingSession.export()
                        galleryResult.postValue(Event(SaveResult.Success(uri = uri)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        galleryResult.postValue(Event(SaveResult.Failure()))
                    } finally {
                        // Clearing in finally keeps the flag from staying set after a failed or
                        // cancelled export, which would make every later save return early.
                        isSaving = false
                    }
                }
            }
        }
    }

    fun saveImageToGalleryWithoutWatermark() {
        if (isSaving) return
        isSaving = true
        viewModelScope.launch(Dispatchers.Default) {
            galleryResult.postValue(Event(SaveResult.Loading))
            when (preferences.isSubscribed()) {
                true -> delay(1000)
                else -> delay(5000)
            }
            try {
                val uri = editingSession.export()
                // isWatermark = false is the only difference from the non-HD branch of
                // saveImageToGallery.
                galleryResult.postValue(Event(SaveResult.Success(uri = uri, isWatermark = false)))
            } catch (e: Exception) {
                e.printStackTrace()
                galleryResult.postValue(Event(SaveResult.Failure()))
            } finally {
                isSaving = false
            }
        }
    }

    fun resetDialogState() {
        rewardState.postValue(Event(RewardState.Reset))
    }

    fun selectTab(index: Int) {
        // Uses setValue rather than postValue, so this must be called on the main thread.
        tabIndex.value = Event(index)
    }

    fun setSelectedTag(tag: String) {
        tagState.postValue(Event(tag))
    }

    fun setPickedUri(uri: Uri) {
        uriState.postValue(Event(uri))
    }
}
