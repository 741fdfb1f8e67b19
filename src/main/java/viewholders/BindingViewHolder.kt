/*
 * Holds a ListItemBinding so a RecyclerView adapter can reuse its views.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBinding

class BindingViewHolder(val binding: ListItemBinding) :
    RecyclerView.ViewHolder(binding.root)
