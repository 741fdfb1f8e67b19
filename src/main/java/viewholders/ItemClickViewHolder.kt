package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThumbnailBinding
import app.misc.GalleryItem

/**
 * The listener receives the clicked demo image, not the clicked view.
 */
class ItemClickViewHolder(val binding: ThumbnailBinding, val itemClickListener: (GalleryItem) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        public const val viewType: Int = 0
    }
}
