package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.media.ImageItemModel

object GroupDiffCallback : DiffUtil.ItemCallback<ImageItemModel>() {

    // Same content: equal items whose groups hold the same number of entries.
    override fun areContentsTheSame(oldItem: ImageItemModel, newItem: ImageItemModel): Boolean {
        // A changed entry count in the group counts as changed content, even when the items
        // compare equal.
        return (oldItem == newItem) && (oldItem.imageRef.mediaItems.size == newItem.imageRef.mediaItems.size)
    }

    // Same item: groups with the same id and name.
    override fun areItemsTheSame(oldItem: ImageItemModel, newItem: ImageItemModel): Boolean {
        // Renaming a group makes it a different item, even with the same id.
        return ((oldItem.imageRef.folder == newItem.imageRef.folder) && (oldItem.imageRef.name == newItem.imageRef.name))
    }
}
