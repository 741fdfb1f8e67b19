/*
 * Shows share options in a RecyclerView. ListAdapter diffs each submitted list with
 * ShareOptionDiffUtil, and each row inflates ItemShareOptionBinding. Binding a row gives it its
 * item and the adapter's single selection listener.
 */
package ai.prinolix.editor.share.listing

import ai.prinolix.editor.share.databinding.ItemShareOptionBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ShareOptionAdapter(
    private val listener: ShareOptionSelectionListener
) : ListAdapter<ShareOptionItem, ShareOptionAdapter.ViewHolder>(ShareOptionDiffUtil) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemShareOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Inner, so every holder reads the listener passed to the adapter.
     */
    inner class ViewHolder(private val binding: ItemShareOptionBinding):
        RecyclerView.ViewHolder(binding.root){

        fun bind(item: ShareOptionItem) {
            binding.item = item
            binding.listener = listener
            // Applies bindings now instead of on the next frame, so a recycled row never briefly
            // shows its previous item.
            binding.executePendingBindings()
        }
    }
}
