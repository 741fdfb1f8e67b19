/*
 * Single-method callback, usable as a lambda, that is handed the chosen Album.
 */
package ai.prinolix.editor.home.ui.gallery.listeners

import ai.prinolix.editor.home.ui.gallery.model.Album

fun interface SelectedAlbumInterface {
    fun updateSelectedAlbum(selected: Album)
}
