package app.instance

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingBase
import app.databinding.ItemInstanceImageBinding
import app.editor.adapter.ItemViewHolder
import com.mirator.galnorio.R
import diff.ItemDiffCallback
import model.InstanceImageItem

/**
 * ItemDiffCallback.instance diffs submitted lists, so only changed rows are rebound.
 */
class InstanceImageAdapter(private val context: Context,
                           private val onInstanceSelected: (InstanceImageItem) -> Unit) : ListAdapter<InstanceImageItem, RecyclerView.ViewHolder>(ItemDiffCallback.instance) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // The cast assumes this layout's binding class is ItemInstanceImageBinding.
        val binding = BindingBase.inflate(inflater, R.layout.item_instance_image, parent, false, null) as ItemInstanceImageBinding
        return ItemViewHolder(binding, onInstanceSelected)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // This cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        val itemHolder = holder as ItemViewHolder
        val binding = itemHolder.binding
        binding.image.setImageBitmap(item.bitmap)
        // Both branches are set so a recycled holder never keeps the previous item's badge.
        binding.icSelected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        // The listener is rebound on every bind so a recycled holder reports the item now shown.
        binding.root.setOnClickListener { itemHolder.onInstanceSelected(item) }
    }
}
