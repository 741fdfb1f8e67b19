/*
 * DiffUtil callback for media items: an item keeps its identity only when both id and name match,
 * and it counts as unchanged only when it is equal as a whole.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import model.MediaItem as EntryModel

object EntryDiffCallback : DiffUtil.ItemCallback<EntryModel>() {

    // Same content.
    override fun areContentsTheSame(oldItem: EntryModel, newItem: EntryModel): Boolean {
        return (oldItem == newItem)
    }

    // Same item, compared by key and name.
    override fun areItemsTheSame(oldItem: EntryModel, newItem: EntryModel): Boolean {
        return ((oldItem.id == newItem.id) && (oldItem.name == newItem.name))
    }
}
