package app.dialog

import ai.prinolix.editor.share.listing.ShareOption
import ai.prinolix.editor.share.listing.ShareOptionItem
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.flow.observer.Event
import java.io.File
import app.analytics2.SdkEventTracker
import app.purchases.SubscriptionStore
import editing.EditingSession

class EditorViewModel(
    editingSession: EditingSession,
    purchasePreferences: SubscriptionStore,
    analytics: SdkEventTracker
): ViewModel() {
    val editingSession: EditingSession = editingSession

    /**
     * Opens an image the app already holds (copied in from a share) in the editing session.
     */
    suspend fun loadImage(image: app.parcel.InAppImage) = editingSession.prepare(image)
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

    //--------------------------------------------------------------------------
    // share
    //--------------------------------------------------------------------------
    /**
     * The image handed to the share screen (its navigation argument).
     */
    val sourceUri = MutableLiveData<Uri>()

    /**
     * The image the share screen shows and sends; loadShareData takes it from sourceUri.
     */
    val contentUri = MutableLiveData<Uri>()

    /**
     * The uri of the last saved copy, when the editor made one for sharing.
     */
    var sharedUri: Uri? = null

    /**
     * Share targets in display order; loadShareData publishes them as shareOptions.
     */
    val icons = MutableLiveData<List<ShareOptionItem>>()
    val shareOptions = MutableLiveData<List<ShareOptionItem>>()

    val destinationAfterInternet = MutableLiveData<Event<Int>>()
    val destinationAfterStorage = MutableLiveData<Event<ShareOption>>()
    val openApp = MutableLiveData<Event<ShareOption>>()
    val destinationToStore = MutableLiveData<Event<Unit>>()
    val destinationToPolicy = MutableLiveData<Event<Unit>>()
    val exportedUri = MutableLiveData<Event<Uri>>()
    val closeEvent = MutableLiveData<Event<Unit>>()
    val finishEvent = MutableLiveData<Event<Unit>>()
    val purchaseEvent = MutableLiveData<Event<String>>()

    /**
     * Runs off the main thread, so both values are posted.
     */
    fun loadShareData() {
        contentUri.postValue(sourceUri.value)
        shareOptions.postValue(icons.value)
    }

    /**
     * Deletes the copy made for sharing when it is a file of the app's cache; a MediaStore image
     * is never deleted. The reference is dropped either way.
     */
    fun deleteTempFile() {
        val path = sharedUri?.takeIf { it.scheme == "file" }?.path
        if (path != null) {
            val file = File(path)
            if (file.exists() && file.absolutePath.startsWith(editingSession.context.cacheDir.absolutePath)) {
                file.delete()
            }
        }
        sharedUri = null
    }
}
