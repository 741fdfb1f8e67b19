package app.gallery

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.u0
import androidx.lifecycle.v0_2
import app.media2.MediaRepositoryHolder
import app.di.SubcomponentA
import app.di.SubcomponentB
import app.purchases.SubscriptionStore
import app.cipher.MultiTypeHolder
import app.download.DownloadListener
import download.DownloadManager
import app.livedata.LiveDataTransforms
import app.dispatch2.SwitchFunction
import app.misc.GalleryItem
import app.misc.MediaAsset
import app.navigation.NavigateToEditor
import app.selection.SelectionCallback
import app.support.NullChecks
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
) : ViewModel(), SelectionCallback, DownloadListener {

    var selectedAsset: MediaAsset? = null
    var selectedImage: GalleryItem? = null
    val albumRepository: MediaRepositoryHolder = albumRepository
    val assistedLocalAssetFactory: SubcomponentB = assistedLocalAssetFactory
    val galleryDemoImagesRepository: MultiTypeHolder = galleryDemoImagesRepository
    /**
     * Each public field refers to the same object as its mutable counterpart.
     */
    val mutableAlbums: v0_2<Any?> = v0_2<Any?>()
    val albums: v0_2<Any?> = mutableAlbums
    val mutableGalleryState: v0_2<Any?> = v0_2<Any?>()
    val galleryState: v0_2<Any?> = mutableGalleryState
    /**
     * galleryState is mapped here and mapped again for flattenedGalleryState, so both derive from
     * galleryState.
     */
    val mappedGalleryState: u0<Any?> = LiveDataTransforms.map(galleryState, SwitchFunction.forKind2)

    init {
        // Created and discarded
        v0_2<Any?>()
    }

    val flattenedGalleryState: u0<Any?> = LiveDataTransforms.map(mappedGalleryState, SwitchFunction.forKind3)
    val mutableNavigation: v0_2<Any?> = v0_2<Any?>()
    val navigation: v0_2<Any?> = mutableNavigation
    val mutableDownloadState: v0_2<Any?> = v0_2<Any?>()
    val downloadState: v0_2<Any?> = mutableDownloadState
    val downloadManager: DownloadManager

    /**
     * Properties declared below are still unset when DownloadManager receives this view model as
     * its listener.
     */
    init {
        val ctx = assistedDownloadManagerFactory.component.singletonComponent.contextModule.context
        NullChecks.checkProvided(ctx)
        downloadManager = DownloadManager(ctx, this)
    }

    val mutableItems: v0_2<Any?> = v0_2<Any?>()
    val items: v0_2<Any?> = mutableItems
    val mutableSaveState: v0_2<Any?> = v0_2<Any?>()
    val saveState: v0_2<Any?> = mutableSaveState
    val mutablePurchased: v0_2<Boolean> = v0_2<Boolean>(false)
    val purchased: v0_2<Boolean> = mutablePurchased
    /**
     * Always true, so demo folder keys are built with the demo flag set.
     */
    val shouldShowDemo: Boolean = true

    /**
     * A selected image with a local copy takes precedence over the selected asset; with neither,
     * no navigation is posted.
     */
    fun openSelected() {
        var asset: MediaAsset? = null
        val image: GalleryItem? = selectedImage
        if (image != null) {
            val uri = image.localUri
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
        // Each call posts a new NavigateToEditor for the given uri.
        mutableNavigation.k(NavigateToEditor(uri))
    }
}
