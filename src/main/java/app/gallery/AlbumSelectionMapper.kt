package app.gallery

import app.media.ImageItemModel
import model.ImageRef

/**
 * Turns the albums loaded by name into the album rows of the gallery, marking the album named
 * [selectedName] as the one shown; when no album has that name, the first album (the all-media
 * one) is shown.
 */
class AlbumSelectionMapper(
    private val selectedName: String,
    private val kind: Int,
    private val viewModel: GalleryViewModel,
) : (Map<String, ImageRef>) -> List<ImageItemModel> {
    override fun invoke(albums: Map<String, ImageRef>): List<ImageItemModel> {
        val refs = albums.values.toList()
        val selected = refs.firstOrNull { it.name == selectedName } ?: refs.firstOrNull()
        return refs.map { ImageItemModel(it, it === selected) }
    }
}
