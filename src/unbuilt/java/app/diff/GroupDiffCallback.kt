package app.diff

import app.model.ImageItemModel
import ki.g_2

object GroupDiffCallback : g_2<ImageItemModel>() {

    // Same content: equal items whose groups hold the same number of entries.
    override fun a(oldItem: ImageItemModel, newItem: ImageItemModel): Boolean {
        // A changed entry count in the group counts as changed content, even when the items
        // compare equal.
        return (oldItem == newItem) && (oldItem.group.items.size == newItem.group.items.size)
    }

    // Same item: groups with the same id and name.
    override fun b(oldItem: ImageItemModel, newItem: ImageItemModel): Boolean {
        // Renaming a group makes it a different item, even with the same id.
        return ((oldItem.group.id == newItem.group.id) && (oldItem.group.name == newItem.group.name))
    }
}
