/*
 * Binds a fixed list of CarouselUIItem entries to RecyclerView rows, each showing text resolved
 * from resource IDs and a before/after compare view. Row content is set in onBindViewHolder. The
 * seek listener and hint flag are attached only when a row enters the window, and the listener is
 * cleared when the row leaves. Every row click calls the same onClickListener.
 */
package ai.prinolix.photoeditor.ui.adapters

import ai.prinolix.photoeditor.custom.compare.CompareSeekListener
import ai.prinolix.photoeditor.databinding.ItemImageCarouselBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CarouselAdapter(
    val items: List<CarouselUIItem>,
    var showCarouselHint: Boolean,
    val compareSeekListener: CompareSeekListener,
    val onClickListener: () -> Unit,
) : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            val context = holder.binding.root.context
            tvTitle.text = context.getString(item.title)
            tvTag.text = context.getString(item.tag)
            tvDescription.text = context.getString(item.description)
            tvTag.setTextColor(item.tagColor)
            compareContainer.setRecalculateOnResize(false)
            compareContainer.setBeforeAndAfterImage(item.beforeImage, item.afterImage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return CarouselViewHolder(
            ItemImageCarouselBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onClickListener
        ).apply {
            // The click handler is set once per created holder rather than on each bind, because
            // the callback does not depend on the row position.
            binding.root.setOnClickListener { onClickListener() }
        }
    }

    override fun onViewAttachedToWindow(holder: CarouselViewHolder) {
        holder.binding.compareContainer.setCompareSeekListener(compareSeekListener)
        // The flag is read at attach time, so a later change to showCarouselHint only affects rows
        // attached after that change.
        holder.binding.compareContainer.setShowHint(showCarouselHint)
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: CarouselViewHolder) {
        // Clearing the listener stops off-screen or recycled rows from still reporting seeks to
        // the shared listener.
        holder.binding.compareContainer.setCompareSeekListener(null)
        super.onViewDetachedFromWindow(holder)
    }

    class CarouselViewHolder(
        val binding: ItemImageCarouselBinding,
        val onClickListener: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)
}
