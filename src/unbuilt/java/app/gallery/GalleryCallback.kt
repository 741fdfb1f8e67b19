package app.gallery

import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.imageutils.ToastUtils
import com.mirator.galnorio.R
import di.DownloadModule
import download.AssetSource
import download.DownloadJob
import download.DownloadRequest
import download.DownloadTask
import editor.LoadImageJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import media.Album
import media.DemoMedia
import media.DemoStatus
import navigation.FragmentNavigation

/**
 * Kind decides how p1 is cast. An argument of another type throws ClassCastException.
 */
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
                val albumList = s?.let { com.bumptech.glide.d_2.g(it) }
                // Deselects every gallery item in every album, so only the chosen demo stays
                // marked.
                val statusList = albumList?.map { album ->
                    val itemList = album.album.media.map { item ->
                        item.copy(isSelected = false)
                    }.toMutableList()
                    album.copy(album = album.album.copy(media = itemList))
                }

                if (statusList != null) {
                    val current = media.value
                    mediaList.mutableGalleryState.value =
                        current?.let { com.bumptech.glide.d_2.o(it) { statusList } }
                }

                // Picking a demo clears the gallery selection, so both are never held at once.
                mediaList.selectedMedia = null
                mediaList.selectedDemo = state

                // Branches on DemoStatus declaration order. Reordering the enum changes behaviour,
                // and ordinals above 2 do nothing.
                when (state.status.ordinal) {

                    0 -> {
                        // With skipPreview set, the demo is selected without being opened.
                        if (!mediaList.skipPreview) {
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

                            if (it.id == state.id) {
                                it.copy(status = DemoStatus.DOWNLOADING)
                            } else {
                                // Other items lose their selection. The chosen item keeps its own
                                // isSelected value.
                                it.copy(isSelected = false)
                            }
                        }
                        mediaList.demoMedia.value = progress

                        val component = mediaList.resourceFactory.component
                        val context = component.appModule.contextModule.context
                        val assetManager = context.assets
                        val path = DownloadModule.providePath(component.appModule)

                        val interceptor = AssetSource(assetManager, state.filePath, state.fileName, path)

                        val item = DownloadRequest(state, state.downloadId, interceptor)

                        // Recreate the download scope once its job is no longer active.
                        val downloader = mediaList.downloader
                        // A scope whose job is no longer active cannot run new coroutines, so a
                        // fresh IO scope replaces it.
                        val job = downloader.scope.coroutineContext[Job]
                        if (job != null && !job.isActive) {
                            downloader.scope = CoroutineScope(Dispatchers.IO)
                        }
                        // Set even when a task for this id already exists.
                        downloader.currentRequest = item

                        // Start the download unless one is already queued for this item.
                        val tasks = downloader.tasks
                        // Matching on request id keeps repeated taps from starting a second
                        // download of the same item.
                        if (tasks.firstOrNull { it.request.id == item.id } == null) {
                            val task = DownloadTask(downloader.client, item, downloader)
                            tasks.add(task)
                            downloader.scope.launch(block = DownloadJob(task, null))
                        }
                    }
                }
            }

            1 -> {
                p1 as OnBackPressedCallback
                FragmentNavigation.navigateUp(fragment)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val demoMediaList = p1 as List<Nothing>?
                val headerAdapter = fragment.demoMediaHeaderAdapter
                val header = fragment.getString(R.string.demo_images)
                // The header is shown even when the list is null or empty.
                headerAdapter.submitList(listOf(header))

                fragment.demoMediaAdapter.submitList(demoMediaList)
            }

            3 -> {
                val album = p1 as Album?
                val list = fragment.galleryViewModel.folderMedia.value
                // Otherwise the previous folder header stays.
                if (list != null && list.isNotEmpty() && album != null) {
                    fragment.folderMediaHeader.submitList(listOf(album.name))
                }
            }

            4 -> {
                val booleanValue = p1 as Boolean
                // Closes only on true and only while the popup is showing.
                if (fragment.popupWindow?.isShowing == true && booleanValue) {
                    fragment.dismissPopup()
                }
            }

            5 -> {
                val fileUri = p1 as Uri
                val viewModel = fragment.editorViewModel
                viewModel.viewModelScope.launch(block = LoadImageJob(viewModel, fileUri, null))
            }

            6 -> {
                p1 as Uri
                fragment.lifecycleScope.launch(Dispatchers.Main, block = UriResultTask(fragment, null))
            }

            7 -> {
                val message = p1 as String
                ToastUtils.show(fragment, message)
            }

            8 -> {
                val enabled = p1 as Boolean?
                fragment.binding?.nextButton?.let {
                    // When the binding exists, a null value throws here.
                    it.isEnabled = enabled!!
                }
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.extendedMediaAdapter.submitList(p1 as List<Nothing>?)
            }

            else -> {
                p1 as Unit
                // Opens this app's system details page. The result arrives through
                // settingsLauncher.
                val intent = Intent().apply {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                }
                fragment.settingsLauncher.launch(intent)
            }
        }
    }
}
