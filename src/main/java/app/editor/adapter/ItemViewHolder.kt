/*
 * Holds one item's view binding and its click callback for a RecyclerView, and exposes viewType 0
 * to identify this holder.
 */
package app.editor.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.InstanceItemBaseBinding

class ItemViewHolder(
    val binding: InstanceItemBaseBinding,
    val onItemClickListener: ((Any) -> Unit)
): RecyclerView.ViewHolder(binding.root) {


    companion object {
        const val viewType = 0
    }
}
