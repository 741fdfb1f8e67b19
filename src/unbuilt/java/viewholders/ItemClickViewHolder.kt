package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThumbnailBinding

/**
 * The listener receives an Int, not the clicked view.
 */
class ItemClickViewHolder(val binding: ThumbnailBinding, val itemClickListener: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        public const val viewType: Int = 0
    }
}
