/*
 * Wraps a ModelIncludeBinding in a RecyclerView view holder and hands the selection callback to
 * the binding once, at construction.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MediaItemBinding
import app.databinding.ModelIncludeBinding
import app.selection.SelectionCallback as ClickListener

class ClickListenerViewHolder(val binding: ModelIncludeBinding, clickListener: ClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        // Throws ClassCastException unless the binding is also a MediaItemBinding; the cast
        // enables the call below.
        binding as MediaItemBinding
        // marks the listener variable dirty and schedules a rebind
        binding.setSelectionListener(clickListener)
    }
}
