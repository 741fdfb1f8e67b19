/*
 * Holds one inflated tutorial row and pushes a model into its data binding.
 */
package ai.prinolix.tutorial.ui.adapter

import ai.prinolix.tutorial.databinding.ItemTutorialBinding
import ai.prinolix.tutorial.model.TutorialUiModel
import androidx.recyclerview.widget.RecyclerView

class TutorialViewHolder(val binding: ItemTutorialBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: TutorialUiModel) {
        with(binding) {
            itemView.tag = this@TutorialViewHolder
            item = model
            // Applies the new item at once, so the row is filled before RecyclerView lays it out.
            executePendingBindings()
        }
    }
}
