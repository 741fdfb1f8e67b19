/*
 * Shows each CarouselUIItem as a page with three texts and a before/after compare view.
 * onCreateViewHolder inflates the item layout. onBindViewHolder fills the texts and posts a task
 * that gives both bitmaps to the compare container. Attach and detach hook the shared seek
 * listener and hint up only while a holder is on screen, and the listener is cleared when the
 * holder leaves.
 */
package app.ui.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.clone.Callback as DispatchRunnable
import ai.prinolix.photoeditor.custom.compare.CompareSeekListener
import com.mirator.galnorio.R

class CarouselAdapter(
    items: List<CarouselUIItem>,
    var showHint: Boolean,
    private val compareSeekListener: CompareSeekListener,
) : RecyclerView.Adapter<ViewHolder>() {
    private val items = items
    private val onClickListener: () -> Unit = {}

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: ViewHolder, index: Int,
    ) {
        // Every holder here comes from onCreateViewHolder, which builds only CarouselViewHolder,
        // so this cast holds.
        holder as CarouselViewHolder

        val item = items[index]
        holder.binding.apply {
            root.context.apply {
                descriptionText.text = getString(item.title)
                titleText.text = getString(item.tag)
                tagText.text = getString(item.description)
                titleText.setTextColor(item.tagColor)
            }
            compareContainer.recalculateOnResize = false
            // set two images and apply them
            compareContainer.post(
                DispatchRunnable(1, compareContainer, item.beforeImage, item.afterImage)
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder = CarouselViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_image_carousel,
            parent, false
        ), onClickListener
    )

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        holder as CarouselViewHolder
        // Set on attach and cleared on detach, so only pages on screen report seeks to the shared
        // listener.
        holder.binding.compareContainer.compareSeekListener = compareSeekListener
        // showHint is read at each attach, so a change reaches pages attached later, not pages
        // already shown.
        holder.binding.compareContainer.showHint = showHint
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder as CarouselViewHolder
        holder.binding.compareContainer.compareSeekListener = null
    }
}
