/*
 * DiffUtil callback for gallery items that matches items by id alone and treats them as unchanged
 * only when they are fully equal.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.misc.GalleryItem as IdModel

object IdDiffCallback : DiffUtil.ItemCallback<IdModel>() {

    // Same content.
    override fun areContentsTheSame(oldItem: IdModel, newItem: IdModel): Boolean {
        return (oldItem == newItem)
    }

    // Same item, compared by id.
    override fun areItemsTheSame(oldItem: IdModel, newItem: IdModel): Boolean {
        return (oldItem.id == newItem.id)
    }
}
