/*
 * Reads the bundled JSON list of demo images from the app assets and decodes it with the
 * repository's Json instance. Each entry becomes a GalleryItem marked DOWNLOADED when a cached
 * copy already exists in this album's demo folder, or DOWNLOADABLE otherwise. The repository
 * triple supplies the Context, the cache root path and the decoder. Items reach the view model
 * only when the list is non-empty, so an unreadable asset or empty list leaves the previous items
 * in place.
 */
package app.gallery

import android.content.Context
import android.net.Uri
import app.media2.DemoDataParams as DemoFolderKey
import app.demo.DemoAssets
import app.effect.model.DemoImages
import app.misc.DownloadStatus
import app.misc.GalleryItem
import kotlinx.serialization.json.Json
import java.io.File
import java.io.IOException
import java.util.UUID

// Loads the demo images listed in the bundled asset file.
class LoadDemoImagesContinuation(
    private val gvm: GalleryViewModel,
    private val albumName: String,
) {
    suspend operator fun invoke() {
        val viewModel = gvm
        val repo = viewModel.galleryDemoImagesRepository
        // Its string form, joined in below, names the cache subfolder under demo.
        val demoDateTime = DemoFolderKey(albumName, viewModel.shouldShowDemo)

        // Read and parse the demo image list
        val jsonPath = DemoAssets.imagesFileName.value
        val baseUrl = DemoAssets.thumbnailsPath.value
        val context = repo.first as Context
        // A missing or unreadable asset is logged and treated like an empty list.
        val json: String? = try {
            context.assets.open(jsonPath).bufferedReader().use { it.readText() }
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
        val mapped: List<GalleryItem> = if (json != null) {
            val decoder = repo.third as Json
            val list = decoder.decodeFromString(DemoImages.serializer(), json).images
            if (list != null) {
                list.map { di ->
                    var state = DownloadStatus.DOWNLOADABLE
                    val sub = "demo" + File.separator + demoDateTime
                    val dirPath = (repo.second as String) + File.separator + sub
                    val dir = File(dirPath)
                    if (dir.exists()) {
                        val filePath = dirPath + File.separator + di.fileName
                        val file = File(filePath)
                        if (file.exists()) {
                            state = DownloadStatus.DOWNLOADED
                            val cachePath = Uri.fromFile(file).toString()
                            // Ids come from random UUID bits, so each load gives every item a new
                            // id.
                            GalleryItem(UUID.randomUUID().mostSignificantBits, state, DemoAssets.imageBaseUrl.value + di.fileName, cachePath, sub, di.fileName, baseUrl + File.separator + di.thumbnail, false, demoDateTime.showDemo)
                        } else {
                            GalleryItem(UUID.randomUUID().mostSignificantBits, state, DemoAssets.imageBaseUrl.value + di.fileName, null, sub, di.fileName, baseUrl + File.separator + di.thumbnail, false, demoDateTime.showDemo)
                        }
                    } else {
                        // A missing folder is created, and its items stay DOWNLOADABLE with no
                        // cache uri.
                        dir.mkdirs()
                        GalleryItem(UUID.randomUUID().mostSignificantBits, state, DemoAssets.imageBaseUrl.value + di.fileName, null, sub, di.fileName, baseUrl + File.separator + di.thumbnail, false, demoDateTime.showDemo)
                    }
                }
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
        if (mapped.isNotEmpty()) {
            viewModel.mutableItems.value = mapped
        }
    }
}
