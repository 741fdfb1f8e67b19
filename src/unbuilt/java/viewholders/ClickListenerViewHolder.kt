package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MediaItemBinding
import app.databinding.ModelIncludeBinding
import listeners.ClickListener

class ClickListenerViewHolder(val binding: ModelIncludeBinding, clickListener: ClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding as MediaItemBinding
        binding.clickListener = clickListener
        // mark the listener variable dirty and schedule a rebind
        synchronized(binding) {
            binding.dirtyFlags = binding.dirtyFlags or 1L
        }
        // These run after the dirty flag is set, so the rebind sees the new listener.
        binding.c(3)
        binding.n()
    }
}
