/*
 * Holds a page's compare-layout binding and click callback for CarouselAdapter to fill.
 */
package app.ui.carousel

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CompareBinding

internal class CarouselViewHolder(internal val binding: CompareBinding, internal val onClickListener: () -> Unit) :
    RecyclerView.ViewHolder(binding.root)
