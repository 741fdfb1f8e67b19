/*
 * Builds a flow from LoadAlbumsBlock over the view model's album repository and collects it with a
 * kind-0 GalleryStepHandler, which publishes each mapped result to the gallery state. A
 * SecurityException while loading becomes an AlbumsError state instead.
 */
package app.gallery

import android.util.Log
import app.albums.LoadAlbumsBlock
import model.ImageRef as Album
import app.misc.AlbumsError
import kotlinx.coroutines.flow.flow

// Loads the albums and publishes them to the gallery state.
class LoadAlbumsContinuation(private val gvm: GalleryViewModel) {
    suspend operator fun invoke() {
        try {
            val viewModel = gvm
            val albumRepository = viewModel.albumRepository
            val loadBlock = LoadAlbumsBlock(albumRepository, null)
            val albumsFlow = flow(loadBlock)
            val gv = viewModel
            // The selected album's name carries over to the reload, and with no selection the
            // settings' all-albums name is used.
            var selectedName = (gv.mappedGalleryState.value as Album?)?.name
            if (selectedName == null) {
                selectedName = gv.albumRepository.mediaRepository.settings.allAlbumName
            }
            Log.d("GalleryViewModel", "selectedAlbumName: $selectedName")
            val step = GalleryStepHandler(gv, 0, selectedName)
            albumsFlow.collect(step)
        } catch (ex: SecurityException) {
            gvm.mutableGalleryState.value = AlbumsError("Permissions not granted for accessing media", null)
        }
    }
}
