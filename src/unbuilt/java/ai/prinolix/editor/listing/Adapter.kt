/*
 * Shows FeatureItem lists in a RecyclerView, and uses each item's FeatureItemType both as the view
 * type and as the factory for its data-binding layout. The type's ordinal goes from
 * getItemViewType to onCreateViewHolder, which turns it back into the enum. Binding then hands the
 * item and the shared selection listener to the layout as variables.
 */
package ai.prinolix.editor.listing

import ai.prinolix.editor.listing.model.FeatureItem
import ai.prinolix.editor.listing.model.FeatureItemType
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * ListAdapter for a Feature Item List i.e.
 * List of FeatureItem.
 */
class Adapter(
    private val selectionListener: FeatureSelectionListener
) : ListAdapter<FeatureItem, Adapter.FeatureViewHolder>(FeatureDiffUtil()) {

    /**
     * These ordinals index FeatureItemType.values() here and in
     * PrimaryFeatureItemSpacingDecoration, so both lookups depend on this encoding.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        return FeatureItemType.values()[viewType]
            .getLayout(parent)
            .let { FeatureViewHolder(it) }
    }

    inner class FeatureViewHolder(
        private val binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FeatureItem) {
            // The layout must declare item and selectionListener variables, and every row receives
            // the same listener instance.
            binding.setVariable(BR.item, item)
            binding.setVariable(BR.selectionListener, selectionListener)
        }
    }

    interface FeatureSelectionListener {
        fun onSelected(featureItem: FeatureItem)
    }
}
