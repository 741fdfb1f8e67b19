/*
 * Diff rules for album rows. Identity is album name plus folder; content is identity plus media
 * count and selection state.
 */
package ai.prinolix.editor.home.ui.gallery.adapter

import ai.prinolix.editor.home.ui.gallery.model.AlbumUIModel
import androidx.recyclerview.widget.DiffUtil

object AlbumComparator : DiffUtil.ItemCallback<AlbumUIModel>(){
    override fun areContentsTheSame(oldItem: AlbumUIModel, newItem: AlbumUIModel): Boolean {
        // Toggling isSelected on the same album only rebinds the row, while a changed name or
        // folder counts as a different item.
        return areItemsTheSame(oldItem,newItem)
                && oldItem.album.mediaList.size == newItem.album.mediaList.size
                && oldItem.isSelected == newItem.isSelected
    }

    override fun areItemsTheSame(oldItem: AlbumUIModel, newItem: AlbumUIModel): Boolean {
        return oldItem.album.name == newItem.album.name
                && oldItem.album.folder == newItem.album.folder
    }

}
