package app.diff

import app.model.IdModel
import ki.g_2

/**
 * Items with the same id but unequal fields count as changed in place.
 */
object IdDiffCallback : g_2<IdModel>() {

    // Same content.
    override fun a(oldItem: IdModel, newItem: IdModel): Boolean {
        return (oldItem == newItem)
    }

    // Same item, compared by id.
    override fun b(oldItem: IdModel, newItem: IdModel): Boolean {
        return (oldItem.id == newItem.id)
    }
}
