/*
 * Feeds a RecyclerView with TutorialUiModel rows. ListAdapter diffs each submitted list through
 * TutorialAdapterDiffUtil, and each row view is inflated here and bound by TutorialViewHolder.
 */
package ai.prinolix.tutorial.ui.adapter

import ai.prinolix.tutorial.databinding.ItemTutorialBinding
import ai.prinolix.tutorial.model.TutorialUiModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class TutorialAdapter : ListAdapter<TutorialUiModel, TutorialViewHolder>(
    TutorialAdapterDiffUtil
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItemTutorialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TutorialViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

}
