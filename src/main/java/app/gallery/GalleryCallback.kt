/*
 * Routes one untyped callback to one of eleven behaviours, kinds 0 to 9 plus a fallback for any
 * other value, chosen by the kind fixed at construction. Each branch casts its argument to the
 * type it expects, so an argument of the wrong type throws ClassCastException. The branches keep
 * no state of their own; they read and write the fragment, its galleryViewModel and adapters, and
 * the download manager reached through that model. Kind 0 handles selecting a demo item: it resets
 * the gallery selection, then opens the item, blocks it or starts fetching it, depending on its
 * status.
 */
package app.gallery

import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.imageutils.ToastUtils
import com.mirator.galnorio.R
import app.di.AppComponent
import ai.prinolix.editor.download.LocalAsset as AssetSource
import ai.prinolix.editor.download.DownloadRequest
import ai.prinolix.editor.download.Downloader as DownloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.ImageRef as Album
import app.misc.GalleryItem as DemoMedia
import app.misc.DownloadStatus as DemoStatus
import navigation.FragmentNavigation

class GalleryCallback(
    private val fragment: ExtendedGalleryFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {

            0 -> {
                val state = p1 as DemoMedia

                val mediaList = fragment.galleryViewModel
                val media = mediaList.galleryState
                val s = media.value

                // Clear the selection of every gallery item.
                val albumList = s?.data
                val statusList = albumList?.map { album ->
                    val itemList = album.imageRef.mediaItems.map { item ->
                        item.copy(isSelected = false)
                    }.toMutableList()
                    album.copy(imageRef = album.imageRef.copy(mediaItems = itemList))
                }

                // statusList is null when the state or its data is null, and then the gallery
                // state is left as it was.
                if (statusList != null) {
                    val current = media.value
                    mediaList.mutableGalleryState.value =
                        current?.map { statusList }
                }

                // Clearing selectedAsset before setting selectedImage leaves the demo item as the
                // only current choice.
                mediaList.selectedAsset = null
                mediaList.selectedImage = state

                // Branches on the status ordinal: 0 opens the item and enables Next, 1 only
                // disables Next, and 2 disables Next and starts fetching the asset. Any other
                // ordinal leaves only the selection reset done above.
                when (state.status.ordinal) {

                    0 -> {
                        // The image is opened only when shouldShowDemo is false and the item has
                        // an imageUri, but Next is enabled in either case.
                        if (!mediaList.shouldShowDemo) {
                            val thumb = state.imageUri
                            if (thumb != null) {
                                val uri = Uri.parse(thumb)
                                mediaList.openUri(uri)
                            }
                        }
                        mediaList.nextEnabled.value = true

                        // Update selected media.
                        val statusList = mediaList.demoMedia.value?.map {
                            if (it.id == state.id) {
                                it.copy(isSelected = true)
                            } else {
                                it.copy(isSelected = false)
                            }
                        }

                        mediaList.demoMedia.value = statusList
                    }

                    1 -> mediaList.nextEnabled.value = false

                    2 -> {
                        mediaList.nextEnabled.value = false

                        // Mark the selected item as downloading.
                        val progress = mediaList.demoMedia.value?.map {

                            // Only the chosen item changes status, and its isSelected flag is kept
                            // as it was, while every other item is unselected.
                            if (it.id == state.id) {
                                it.copy(status = DemoStatus.DOWNLOADING)
                            } else {
                                it.copy(isSelected = false)
                            }
                        }
                        mediaList.demoMedia.value = progress

                        val component = mediaList.assistedLocalAssetFactory.component.component
                        val context = component.applicationContext
                        val assetManager = context.assets
                        val path = AppComponent.provideFilesDirPath(component)

                        val interceptor = AssetSource(assetManager, state.filePath, state.fileName, path)

                        val item = DownloadRequest<Any?>(state, state.downloadId, interceptor)

                        // Recreate the download scope once its job is no longer active.
                        val downloader = mediaList.downloadManager
                        // A scope whose Job is cancelled or completed will not run newly launched
                        // coroutines, so a fresh IO scope replaces it. A scope with no Job is
                        // kept.
                        val job = downloader.scope.coroutineContext[Job]
                        if (job != null && !job.isActive) {
                            downloader.scope = CoroutineScope(Dispatchers.IO)
                        }
                        // lastRequest is set even when the duplicate check below skips starting a
                        // task.
                        downloader.lastRequest = item

                        // Start the download unless one is already queued for this item.
                        synchronized(downloader) {
                            val tasks = downloader.downloaderList
                            // Holding the lock makes the check and the add one step, so two calls
                            // for the same remotePath cannot both add a task. Because the task is
                            // added before it launches, a repeat click finds it.
                            if (tasks.firstOrNull { it.request.remotePath == item.remotePath } == null) {
                                val task = DownloadTask(downloader.apiClient, item, downloader)
                                tasks.add(task)
                                downloader.scope.launch { task.download() }
                            }
                        }
                    }
                }
            }

            1 -> {
                // The cast only checks the argument type; the callback object itself is not used.
                p1 as OnBackPressedCallback
                FragmentNavigation.navigateUp(fragment)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val demoMediaList = p1 as List<Nothing>?
                val headerAdapter = fragment.demoMediaHeaderAdapter
                val header = fragment.getString(R.string.demo_images)
                // The header adapter always gets a one-element list holding the demo_images
                // string, even when the demo list is null or empty.
                headerAdapter.submitList(listOf(header))

                fragment.demoMediaAdapter.submitList(demoMediaList)
            }

            3 -> {
                val album = p1 as Album?
                val list = fragment.galleryViewModel.flattenedGalleryState.value
                // The album name header is updated only when the flattened gallery has items and
                // an album was passed; otherwise the header keeps its previous list.
                if (list != null && list.isNotEmpty() && album != null) {
                    fragment.folderMediaHeader.submitList(listOf(album.name))
                }
            }

            4 -> {
                val booleanValue = p1 as Boolean
                // Only a true value closes the popup, and only while it is showing.
                if (fragment.popupWindow?.isShowing == true && booleanValue) {
                    fragment.dismissPopup()
                }
            }

            5 -> {
                val fileUri = p1 as Uri
                val viewModel = fragment.editorViewModel
                viewModel.launchEditor(fileUri)
            }

            6 -> {
                p1 as Uri
                // The Uri is only type-checked. The editor is opened by OpenEditorContinuation on
                // the main thread inside the fragment's lifecycle scope, so that work is cancelled
                // when the lifecycle is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.Main) { OpenEditorContinuation(fragment).invoke() }
            }

            7 -> {
                val message = p1 as String
                ToastUtils.show(fragment, message)
            }

            8 -> {
                val enabled = p1 as Boolean?
                fragment.binding?.nextButton?.let {
                    it.isEnabled = enabled!!
                }
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.extendedMediaAdapter.submitList(p1 as List<Nothing>?)
            }

            else -> {
                // Opens this app's system details screen, where its permissions can be changed,
                // through settingsLauncher.
                p1 as Unit
                val intent = Intent().apply {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                }
                fragment.settingsLauncher.launch(intent)
            }
        }
    }
}
