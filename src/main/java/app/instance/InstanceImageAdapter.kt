/*
 * Shows instance images in a RecyclerView, diffing list updates with ItemDiffCallback.instance and
 * sending taps to onInstanceSelected. Each bound row shows the item's bitmap and shows the
 * selection marker only when the item is selected.
 */
package app.instance

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.InstanceItemBinding as ItemInstanceImageBinding
import app.editor.adapter.ItemViewHolder
import com.mirator.galnorio.R
import detection.InstanceImage as InstanceImageItem

class InstanceImageAdapter(private val context: Context,
                           private val onInstanceSelected: (InstanceImageItem) -> Any?) : ListAdapter<InstanceImageItem, RecyclerView.ViewHolder>(ItemDiffCallback.instance) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ItemInstanceImageBinding(inflater.inflate(R.layout.item_instance_image, parent, false))
        // The holder-level callback casts whatever it receives to InstanceImageItem, so it must
        // only be given items from this adapter.
        return ItemViewHolder(binding) { onInstanceSelected(it as InstanceImageItem) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val itemHolder = holder as ItemViewHolder
        val binding = itemHolder.binding
        binding.ivRight.setImageBitmap(item.bitmap)
        binding.ic_selected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        // The listener is reset on every bind so that a recycled row reports the item now at its
        // position.
        binding.root.setOnClickListener { onInstanceSelected(item) }
    }
}
