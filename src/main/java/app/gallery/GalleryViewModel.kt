package app.gallery

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.flow.observer.Event
import kotlinx.coroutines.launch
import app.media2.MediaRepositoryHolder
import app.di.SubcomponentA
import app.di.SubcomponentB
import app.purchases.SubscriptionStore
import app.cipher.MultiTypeHolder
import ai.prinolix.editor.download.DownloadManager
import ai.prinolix.editor.download.DownloadRequest
import java.io.File
import androidx.lifecycle.map
import app.misc.AlbumsResult
import app.misc.GalleryItem
import app.misc.DownloadStatus
import model.MediaItem
import app.selection.SelectionCallback
import app.media.ImageItemModel
import model.ImageRef
import app.analytics2.SdkEventTracker

/**
 * Backs the gallery screen: albums, gallery state, demo items, downloads, purchase flag and
 * navigation to the editor.
 */
class GalleryViewModel(
    albumRepository: MediaRepositoryHolder,
    purchasePreferences: SubscriptionStore,
    analytics: SdkEventTracker,
    assistedDownloadManagerFactory: SubcomponentA,
    assistedLocalAssetFactory: SubcomponentB,
    galleryDemoImagesRepository: MultiTypeHolder,
) : ViewModel(), SelectionCallback, DownloadManager.Listener<Any?> {

    var selectedAsset: MediaItem? = null
    var selectedImage: GalleryItem? = null
    val albumRepository: MediaRepositoryHolder = albumRepository
    val assistedLocalAssetFactory: SubcomponentB = assistedLocalAssetFactory
    val galleryDemoImagesRepository: MultiTypeHolder = galleryDemoImagesRepository
    /**
     * Each public field refers to the same object as its mutable counterpart.
     */
    val mutableAlbums: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val albums: MutableLiveData<Any?> = mutableAlbums
    val mutableGalleryState: MutableLiveData<AlbumsResult<List<ImageItemModel>>?> = MutableLiveData()
    val galleryState: MutableLiveData<AlbumsResult<List<ImageItemModel>>?> = mutableGalleryState
    /**
     * galleryState is mapped here and mapped again for flattenedGalleryState, so both derive from
     * galleryState.
     */
    @JvmField
    val mappedGalleryState: LiveData<ImageRef?> = galleryState.map { state -> state?.data?.find { it.isSelected }?.imageRef }

    init {
        // Created and discarded
        MutableLiveData<Any?>()
    }

    val flattenedGalleryState: LiveData<List<MediaItem>> = mappedGalleryState.map { it?.mediaItems ?: emptyList() }
    val mutableNavigation: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val navigation: MutableLiveData<Any?> = mutableNavigation
    val mutableDownloadState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val downloadState: MutableLiveData<Any?> = mutableDownloadState
    val downloadManager: DownloadManager<Any?>

    /**
     * Properties declared below are still unset when DownloadManager receives this view model as
     * its listener.
     */
    init {
        val ctx = assistedDownloadManagerFactory.component.component.applicationContext
        checkNotNull(ctx)
        downloadManager = DownloadManager(ctx, this)
    }

    val mutableItems: MutableLiveData<List<GalleryItem>?> = MutableLiveData()
    val items: MutableLiveData<List<GalleryItem>?> = mutableItems
    val mutableSaveState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val saveState: MutableLiveData<Any?> = mutableSaveState
    val mutablePurchased: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val purchased: MutableLiveData<Boolean> = mutablePurchased

    /**
     * The demo images as the demo list shows them: the same live data as [items].
     */
    val demoMedia: MutableLiveData<List<GalleryItem>?>
        get() = mutableItems

    /**
     * Whether the next button is enabled: the same live data as [purchased], set once an image is
     * picked.
     */
    val nextEnabled: MutableLiveData<Boolean>
        get() = mutablePurchased
    /**
     * Always true, so demo folder keys are built with the demo flag set.
     */
    val shouldShowDemo: Boolean = true

    /**
     * A selected image with a local copy takes precedence over the selected asset; with neither,
     * no navigation is posted.
     */
    fun openSelected() {
        var asset: MediaItem? = null
        val image: GalleryItem? = selectedImage
        if (image != null) {
            val uri = image.imageUri
            if (uri != null) {
                openUri(Uri.parse(uri))
                return
            }
        }
        asset = selectedAsset
        if (asset == null) return
        openUri(asset.uri)
    }

    fun openUri(uri: Uri) {
        // Each call posts a new navigation event for the given uri.
        mutableNavigation.value = Event(uri)
    }

    /**
     * Posted when the user agrees to open the app's system settings after denying storage access
     * for good.
     */
    val openSettings = MutableLiveData<Event<Unit>>()

    /**
     * Reads the device albums (MediaStore) into the gallery state.
     */
    fun fetchExtendedAlbums() {
        viewModelScope.launch {
            LoadAlbumsContinuation(this@GalleryViewModel).invoke()
        }
    }

    /**
     * Lists the demo images; feature names the album their cache folder is kept under.
     */
    fun loadDemoImages(feature: String) {
        viewModelScope.launch {
            LoadDemoImagesContinuation(this@GalleryViewModel, feature).invoke()
        }
    }

    /**
     * Continues with the current selection: opens the editor with it.
     */
    fun proceed() {
        openSelected()
    }

    /**
     * After the purchase screen closes, the selected image opens (in the editor, where the
     * watermark job is chosen).
     */
    fun openWatermark() {
        openSelected()
    }

    override fun onDownloadStarted(data: DownloadRequest<Any?>) {
    }

    /**
     * A finished demo download turns its item DOWNLOADED with the file uri of its copy and, if it
     * is the selected item, keeps it selected (next enabled); while the demo is shown it is not
     * opened (download.DownloadManager's onDownloadCompleted).
     */
    override fun onDownloadSuccess(isLatest: Boolean, data: DownloadRequest<Any?>) {
        val done = data.data as GalleryItem
        val uri = Uri.fromFile(File(data.localAsset.absoluteLocalPath))
        viewModelScope.launch {
            val wasSelected = selectedImage?.id == done.id
            mutableItems.value = mutableItems.value?.map { item ->
                if (item.id != done.id) (if (wasSelected) item.copy(isSelected = false) else item)
                else item.copy(status = DownloadStatus.DOWNLOADED, imageUri = uri.toString(), isSelected = wasSelected).also { if (wasSelected) selectedImage = it }
            }
            if (wasSelected) {
                if (!shouldShowDemo) openUri(uri)
                mutablePurchased.value = true
            }
        }
    }

    /**
     * A failed demo download is reported and its item turns DOWNLOADABLE again, every item
     * deselected; a selected one no longer enables next (download.DownloadManager's onDownloadFailed).
     */
    override fun onDownloadFailure(isLatest: Boolean, data: DownloadRequest<Any?>, e: Exception?) {
        if (isLatest) {
            mutableSaveState.postValue(Event("Download failed: ${data.remotePath}"))
        }
        val failed = data.data as GalleryItem
        viewModelScope.launch {
            if (selectedImage?.id == failed.id) mutablePurchased.value = false
            mutableItems.value = mutableItems.value?.map { item ->
                if (item.id == failed.id) item.copy(status = DownloadStatus.DOWNLOADABLE, isSelected = false) else item.copy(isSelected = false)
            }
        }
    }
}
