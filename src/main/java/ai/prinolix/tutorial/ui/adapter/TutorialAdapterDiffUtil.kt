package ai.prinolix.tutorial.ui.adapter

import ai.prinolix.tutorial.model.TutorialUiModel
import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same tutorial when their ids match; their content is the same when every field is.
 */
object TutorialAdapterDiffUtil : DiffUtil.ItemCallback<TutorialUiModel>() {
    override fun areItemsTheSame(oldItem: TutorialUiModel, newItem: TutorialUiModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TutorialUiModel, newItem: TutorialUiModel): Boolean =
        oldItem == newItem
}
