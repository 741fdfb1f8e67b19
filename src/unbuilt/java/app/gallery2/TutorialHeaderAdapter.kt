package app.gallery2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.b2_2
import androidx.recyclerview.widget.o0_2
import adapter.ItemDiffCallback
import adapter.ItemViewHolder
import app.databinding.GalleryHeaderBinding
import app.diff.StringDiffCallback
import app.extensions.layoutInflater
import app.itembinding.ItemBinding
import app.itembinding.ItemBindingImpl
import app.model.Item
import viewholders.PlainViewHolder
import com.mirator.galnorio.R
import o5.n_2

/**
 * Kind 1 lists Item rows with ItemDiffCallback, and any other kind uses StringDiffCallback.
 * Binding and creation treat only kind 0 as String headers.
 */
class TutorialHeaderAdapter(@JvmField val kind: Int) :
    o0_2<Any, b2_2>(if (kind != 1) StringDiffCallback else ItemDiffCallback) {

    /**
     * Only kind 0 reports type 1. onCreateViewHolder branches on kind, so this value only keeps
     * the two row types apart.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            0 -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: b2_2, position: Int) {
        when (kind) {
            0 -> {
                val viewHolder = holder as PlainViewHolder
                val title = b(position) as String

                val view = viewHolder.binding

                view.title.text = title

                // The font is looked up on every bind and applied with normal style, so the bold
                // look comes from the font resource itself.
                view.title.setTypeface(
                    n_2.a(view.d.context, R.font.gilroy_bold),
                    Typeface.NORMAL
                )
            }
            else -> {
                val viewHolder = holder as ItemViewHolder
                val item = b(position) as Item

                val binding = viewHolder.binding
                // The tag lets code that holds only the view get its holder back.
                viewHolder.itemView.tag = viewHolder
                val itemBinding = binding as ItemBindingImpl
                itemBinding.model = item
                // Bit 1 marks model as changed. It is set under the binding's lock, like other
                // dirty-flag writes.
                synchronized(itemBinding) {
                    itemBinding.dirtyFlags = itemBinding.dirtyFlags or 1L
                }
                itemBinding.c(11)
                itemBinding.n()
                binding.f()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): b2_2 {
        return when (kind) {
            0 -> {
                val inflater = parent.layoutInflater()
                val binding =
                    g6.i_2.h(inflater, R.layout.item_gallery_header, parent, false, null) as GalleryHeaderBinding

                PlainViewHolder(binding)
            }
            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    g6.i_2.h(layoutInflater, R.layout.item_tutorial, parent, false, null) as ItemBinding

                ItemViewHolder(binding)
            }
        }
    }
}
