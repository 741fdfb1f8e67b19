/*
 * Shows either header titles or tutorial items, chosen once by the kind passed to the constructor.
 * kind also chooses the diff callback: ItemDiffCallback when it is 1 and StringDiffCallback for
 * any other value. The overrides branch on kind too: 0 binds String titles into the header layout,
 * while every other value, 1 included, binds tutorial items through ItemBinding.
 */
package app.gallery2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ai.prinolix.tutorial.ui.adapter.TutorialAdapterDiffUtil as ItemDiffCallback
import ai.prinolix.tutorial.ui.adapter.TutorialViewHolder as ItemViewHolder
import app.databinding.GalleryHeaderBinding
import app.diff.StringDiffCallback
import ai.prinolix.tutorial.databinding.ItemTutorialBinding as ItemBinding
import ai.prinolix.tutorial.model.TutorialUiModel as Item
import viewholders.PlainViewHolder
import com.mirator.galnorio.R

class TutorialHeaderAdapter(@JvmField val kind: Int) :
    ListAdapter<Any, RecyclerView.ViewHolder>((if (kind != 1) StringDiffCallback else ItemDiffCallback) as DiffUtil.ItemCallback<Any>) {

    /**
     * kind 0 reports type 1 and any other kind reports 0, so all rows of one adapter share a
     * single type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            0 -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val viewHolder = holder as PlainViewHolder
                val title = getItem(position) as String

                val view = viewHolder.binding

                // The text and font are both set on every bind, because a recycled header may
                // still carry the values of another position.
                view.title.text = title

                // The bold look comes from the font resource itself; Typeface.NORMAL adds no
                // further style on top of it.
                view.title.setTypeface(
                    ResourcesCompat.getFont(view.root.context, R.font.gilroy_bold),
                    Typeface.NORMAL
                )
            }
            else -> {
                val viewHolder = holder as ItemViewHolder
                val item = getItem(position) as Item

                val binding = viewHolder.binding
                // The row view's tag points back to its holder, so code that has only the view can
                // reach the holder.
                viewHolder.itemView.tag = viewHolder
                // Marks item as changed and schedules a rebind.
                binding.item = item
                // Runs the scheduled rebind at once, so the row is correct before it is laid out.
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding =
                    DataBindingUtil.inflate<GalleryHeaderBinding>(inflater, R.layout.item_gallery_header, parent, false)

                PlainViewHolder(binding)
            }
            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                // Tutorial rows are inflated through the generated binding class rather than
                // DataBindingUtil, and the view is not attached to parent.
                val binding =
                    ItemBinding.inflate(layoutInflater, parent, false)

                ItemViewHolder(binding)
            }
        }
    }
}
