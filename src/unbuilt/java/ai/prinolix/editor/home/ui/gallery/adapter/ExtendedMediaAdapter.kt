/*
 * RecyclerView list adapter for media items, diffed by MediaComparator. Each new view holder gets
 * the inflated item binding and the click listener. Binding then passes only the Media at that
 * position.
 */
package ai.prinolix.editor.home.ui.gallery.adapter

import ai.prinolix.editor.home.databinding.ItemGalleryExtendedMediaBinding
import ai.prinolix.editor.home.ui.gallery.listeners.MediaItemSelectedListener
import ai.prinolix.editor.home.ui.gallery.model.Media
import ai.prinolix.photoeditor.core.utils.exts.inflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class ExtendedMediaAdapter(
    private val clickListener: MediaItemSelectedListener
) : ListAdapter<Media,ExtendedMediaViewHolder>(MediaComparator) {

    override fun onBindViewHolder(holder: ExtendedMediaViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExtendedMediaViewHolder {
        val inflateBinding = ItemGalleryExtendedMediaBinding.inflate(parent.inflater,parent,false)
        // The listener is handed over once at creation because it is the same for every row.
        return ExtendedMediaViewHolder(inflateBinding,clickListener)
    }
}
