/*
 * Tells a list diff which items match and which changed.
 */
package adapter

import diff.DiffCallback
import model.Item

object ItemDiffCallback : DiffCallback<Item>() {

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem == newItem
    }

    /**
     * Items with equal content count as unchanged, even if their other fields differ.
     */
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.content == newItem.content
    }
}
