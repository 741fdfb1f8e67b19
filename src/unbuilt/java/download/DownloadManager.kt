/*
 * Updates gallery state on the listener after each download outcome, so the listener must be a
 * GalleryViewModel or each handler throws on the cast. Failure and completion both drop pending
 * downloaders with the same remote path, then rebuild the item list with every other item
 * deselected. Failure posts an error event and marks the item downloadable again. Completion
 * stores the file URI, marks the item downloaded and, for the selected image, sets purchased and
 * may open the file.
 */
package download

import android.content.Context
import android.net.Uri
import app.gallery.GalleryViewModel
import app.gallery.model.GalleryImage
import app.gallery.model.ImageStatus
import app.flow.observer.Event
import app.misc.ApiClient
import app.misc.Defaults
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DownloadManager( context: Context, private val listener: DownloadListener) {
    /**
     * The shared default instance is fetched with the application context, and the cast requires
     * it to be an ApiClient.
     */
    private val apiClient = Defaults.DEFAULT_INSTANCE.getInstance(context.applicationContext) as ApiClient
    private val requests = ArrayList<FileDownloader>()
    private var scope = CoroutineScope(Dispatchers.IO)
    private var currentRequest: DownloadRequest? = null

    fun onDownloadFailed(data: DownloadRequest) {
        requests.removeAll{ RemotePathPredicate(0, data).matches(it) }
        if(data.remotePath == currentRequest?.remotePath){
        }
        val galleryViewModel = (listener as GalleryViewModel)
        galleryViewModel.mutableSaveState.value =
            Event("Something went wrong on downloading demo images")

        val selectedImage1 = galleryViewModel.selectedImage
        // The purchased flag is cleared only when the failed item is the selected one; data.data
        // must be a GalleryImage.
        if (selectedImage1 != null && (data.data as GalleryImage).id == selectedImage1.id) {
            galleryViewModel.mutablePurchased.value = false
        }
        
        galleryViewModel.mutableItems.value = galleryViewModel.mutableItems.value?.map { item ->
            if (item.id == (data.data as GalleryImage).id) {
                item.copy(status = ImageStatus.DOWNLOADABLE, selected = false)
            } else {
                item.copy(selected = false)
            }
        }
    }

    fun onDownloadStarted(data: DownloadRequest) {
        val galleryViewModel = (listener as GalleryViewModel)
    }

    fun onDownloadCompleted(data: DownloadRequest) {
        requests.removeAll { RemotePathPredicate(1, data).matches(it) }
        if(data.remotePath == currentRequest?.remotePath){
        }
        val galleryViewModel = (listener as GalleryViewModel)
        galleryViewModel.mutableItems.value = galleryViewModel.mutableItems.value?.map { item ->
            if (item.id == (data.data as GalleryImage).id) {
                // True only if a selected image exists and has this item's id; that item stays
                // selected and every other item is deselected.
                val selectedId =
                    galleryViewModel.selectedImage != null && (data.data as GalleryImage).id == (galleryViewModel.selectedImage!!).id
                val uriString1 = Uri.fromFile(File(data.localAsset.path)).toString()
                val copy = item.copy(
                    status = ImageStatus.DOWNLOADED,
                    uri = uriString1,
                    selected = selectedId
                )
                // selectedImage becomes this copy only when the item was already selected.
                if (selectedId) {
                    galleryViewModel.selectedImage = copy
                }
                copy
            } else {
                item.copy(selected = false)
            }
        }
        // After the map above, this matches only when the item was the selected one.
        galleryViewModel.selectedImage?.let { galleryImage ->
            if (galleryImage.id == (data.data as GalleryImage).id) {
                // With the demo flag set, the file is not opened, but purchased is still set to
                // true.
                if (!galleryViewModel.shouldShowDemo) {
                    val uri = Uri.fromFile(File(data.localAsset.path))
                    galleryViewModel.openUri(uri)
                }
                galleryViewModel.mutablePurchased.value = true
            }
        }
    }
}
