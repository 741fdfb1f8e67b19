/*
 * Wraps one media item binding. The click listener is set once at construction, and each bind
 * swaps in a new Media model.
 */
package ai.prinolix.editor.home.ui.gallery.adapter

import ai.prinolix.editor.home.databinding.ItemGalleryExtendedMediaBinding
import ai.prinolix.editor.home.ui.gallery.listeners.MediaItemSelectedListener
import ai.prinolix.editor.home.ui.gallery.model.Media
import androidx.recyclerview.widget.RecyclerView

class ExtendedMediaViewHolder(
    private val binding: ItemGalleryExtendedMediaBinding,
    clickListener: MediaItemSelectedListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set in init, so a recycled holder keeps its listener across binds.
     */
    init {
        binding.clickListener = clickListener
    }

    fun bind(media: Media){
        binding.item = media
        // Applies the bindings at once, so scrolling does not show stale media.
        binding.executePendingBindings()
    }
}
