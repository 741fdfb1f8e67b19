/*
 * Pairs an Album with a mutable selection flag; fromDataModel is a plain wrapping constructor.
 */
package ai.prinolix.editor.home.ui.gallery.model

data class AlbumUIModel(
    val album: Album,
    var isSelected: Boolean
) {
    companion object {
        fun fromDataModel(album: Album, selected: Boolean): AlbumUIModel {
            return AlbumUIModel(album, selected)
        }
    }
}
