/*
 * Holds one item's view binding and uses its root view as the holder's view.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemBinding

class ItemViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
