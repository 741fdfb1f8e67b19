/*
 * Holds a share row's binding, whose root becomes the item view, plus an optional callback.
 */
package app.share

import androidx.recyclerview.widget.RecyclerView
import callback.ShareCallback
import ui.binding.ShareItemBinding

class ShareViewHolder(
    val callback: ShareCallback?,
    val binding: ShareItemBinding
) :
    RecyclerView.ViewHolder(binding.root)
