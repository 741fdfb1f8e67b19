package app.diff

import app.model.EntryModel
import ki.g_2

object EntryDiffCallback : g_2<EntryModel>() {

    // Same content.
    override fun a(oldItem: EntryModel, newItem: EntryModel): Boolean {
        return (oldItem == newItem)
    }

    // Same item, compared by key and name.
    override fun b(oldItem: EntryModel, newItem: EntryModel): Boolean {
        // Both key and name must match, so renaming an entry makes it a different item.
        return ((oldItem.key == newItem.key) && (oldItem.name == newItem.name))
    }
}
