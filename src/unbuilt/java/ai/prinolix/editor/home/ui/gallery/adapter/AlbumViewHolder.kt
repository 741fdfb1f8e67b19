/*
 * Wraps one album item binding. bind sets the album model and the selection listener as binding
 * variables.
 */
package ai.prinolix.editor.home.ui.gallery.adapter

import ai.prinolix.editor.home.databinding.ItemGalleryAlbumBinding
import ai.prinolix.editor.home.ui.gallery.listeners.SelectedAlbumInterface
import ai.prinolix.editor.home.ui.gallery.model.AlbumUIModel
import androidx.recyclerview.widget.RecyclerView

class AlbumViewHolder(
    private val binding: ItemGalleryAlbumBinding
): RecyclerView.ViewHolder(binding.root){
    fun bind(album: AlbumUIModel,selectedAlbum: SelectedAlbumInterface){
        binding.albumUI = album
        binding.selectedAlbum = selectedAlbum
        // Applies the bindings at once, so a recycled row never shows the previous album.
        binding.executePendingBindings()
    }
}
