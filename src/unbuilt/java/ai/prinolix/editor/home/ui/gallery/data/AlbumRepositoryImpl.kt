/*
 * Groups the media list from a MediaRepository into albums keyed by name. The grouping is wrapped
 * in a flow that signals loading before it delivers the map.
 */
package ai.prinolix.editor.home.ui.gallery.data

import ai.prinolix.editor.home.ui.gallery.data.factories.GallerySettings
import ai.prinolix.editor.home.ui.gallery.model.Album
import ai.prinolix.editor.home.ui.gallery.model.Media
import ai.prinolix.editor.home.ui.gallery.model.Resource
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AlbumRepositoryImpl @Inject constructor(
    private val mediaRepository: MediaRepository,
): AlbumRepository {

    /**
     * Returns an insertion-ordered map with the recents album first, then one album per bucket in
     * order of first appearance. For example, items from buckets A, B, A give recents, A, B. Empty
     * input yields an empty map with no recents entry.
     */
    private fun createAlbums(mediaItems: List<Media>): MutableMap<String, Album> {
        val albums = mutableMapOf<String, Album>()

        if (mediaItems.isNotEmpty()) {
            val coverImagePath = mediaItems.first().path
            albums[settings.recentsAlbumName] =
                Album(title = settings.recentsAlbumName, path = "", cover = coverImagePath)
            albums[settings.recentsAlbumName]?.mediaList?.addAll(
                mediaItems.take(settings.recentsAlbumMediaCount)
            )

            for (media in mediaItems) {
                val albumName = media.album

                // If Grouped Album Isn't Created Then
                if (!albums.containsKey(albumName)) {
                    val albumPath = File(media.path).parentFile?.absolutePath ?: ""
                    // The cover is the first item met for that bucket, and the album path is that
                    // item's parent directory, or empty if it has none.
                    albums[albumName] = Album(albumName, albumPath, media.path)
                }

                albums[albumName]?.mediaList?.add(media) // Adding Media To The Current Album
            }
        }

        return albums
    }

    /**
     * The flow is cold, so each collection queries the media again; a failure in the query reaches
     * the collector after Loading.
     */
    override fun getAllAlbumsByName(): Flow<Resource<Map<String, Album>>> = flow {
        emit(Resource.Loading())
        val mediaItems = mediaRepository.getAllMediaItems()
        val albums = createAlbums(mediaItems)
        emit(Resource.Valid(albums))
    }

    override val settings: GallerySettings
        get() = mediaRepository.settings
}
