/*
 * RecyclerView list adapter for albums, diffed by AlbumComparator. Each new view holder wraps a
 * freshly inflated album item binding. On bind, the holder gets the item at that position and the
 * shared album-selection listener.
 */
package ai.prinolix.editor.home.ui.gallery.adapter

import ai.prinolix.editor.home.databinding.ItemGalleryAlbumBinding
import ai.prinolix.editor.home.ui.gallery.listeners.SelectedAlbumInterface
import ai.prinolix.editor.home.ui.gallery.model.AlbumUIModel
import ai.prinolix.photoeditor.core.utils.exts.inflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class AlbumAdapter(
    private val selectedAlbum: SelectedAlbumInterface
) : ListAdapter<AlbumUIModel, AlbumViewHolder>(AlbumComparator){

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item,selectedAlbum)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {

        // attachToParent is false because RecyclerView adds the item view to the list itself.
        val binding = ItemGalleryAlbumBinding
            .inflate(parent.inflater,parent,false)
        return AlbumViewHolder(binding)
    }
}
