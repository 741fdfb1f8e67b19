/*
 * Wraps an existing RecyclerView adapter and mixes ad rows into its list, leaving all position
 * arithmetic to the AdLoader. Count, view type and id lookups turn each combined position into
 * either an ad slot or an original data position. Ad rows use one shared layout, and their
 * container gets a view fetched on an IO coroutine and attached on the main thread. The wrapped
 * adapter creates and binds every other row. An inner observer turns the wrapped adapter's change
 * events into notifications on the combined list, and destroy detaches that observer.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.ceil

import timber.log.Timber

/**
 * Adapter which shows banner or native ads and shifts the original data by the ad repeat interval
 *
 * @param adLoader [AdLoader] which provides the ad views and the ad positions
 * @param adapter original adapter which handles the original data
 * @param recyclerView RecyclerView which the adapter is set to
 */
@SuppressLint("CheckResult", "NotifyDataSetChanged")
class PhAdsAdapter(
    private val adLoader: AdLoader,
    adapter: Adapter<*>,
    val recyclerView: RecyclerView
) : Adapter<ViewHolder>(), AdListener {
    companion object{
        /**
         * View type returned for ad rows; it must not clash with any type from the wrapped
         * adapter, since onCreateViewHolder treats this value as an ad row.
         */
        private const val ITEM_TYPE_ADS = 777
    }

    enum class AdType {
        NATIVE, BANNER
    }

    /**
     * The unchecked cast lets created and bound holders pass straight between RecyclerView and the
     * wrapped adapter.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter: Adapter<ViewHolder> = adapter as Adapter<ViewHolder>
    private val dataObserver: AdapterDataObserver
    /**
     * True while the repeat interval is still the placeholder; the first data-row bind clears it
     * and schedules the measurement.
     */
    private var repeatIntervalUpdate: Boolean = false
    /**
     * Natural height of one wrapped item in grid mode; zero means not measured yet, and ad
     * containers keep their own height until then.
     */
    private var gridItemLayoutHeight = 0

    init {
        // Must exist before the registration further down in this block.
        dataObserver = AdapterDataObserver()

        // Loader callbacks such as onAdsLoaded come back to this adapter.
        adLoader.adListener = this

        // prepare adaptive ads if need
        adLoader.apply {
            if (preloadedAdsCount != 0) {
                startPreloadingAds()
            }
            if (showOneAdPerScreen) {
                // temporary interval until the real item height is measured
                updateRepeatInterval(33)
                repeatIntervalUpdate = true
            }
            if (recyclerView.layoutManager is GridLayoutManager) {
                // The span count feeds the one-ad-per-screen interval and the grid redraw loop in
                // onCreateViewHolder.
                gridLayoutSpan = (recyclerView.layoutManager as GridLayoutManager).spanCount
            }
        }

        // Calls super rather than the override below, because the override would try to unregister
        // an observer that is not registered yet.
        super.setHasStableIds(adapter.hasStableIds())
        adapter.registerAdapterDataObserver(dataObserver)

        // Every emitted purchase result rebinds the whole combined list.
        PremiumHelper.getInstance().observePurchaseResultRx()
            .subscribe {
                notifyDataSetChanged()
            }
    }

    fun destroy() {
        if (adapter.hasObservers()) {
            adapter.unregisterAdapterDataObserver(dataObserver)
        }
    }

    /**
     * Returns the stable id of an ad item, which is its adapter position.
     */
    private fun getAdItemId(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        // The loader derives the total from the wrapped count plus its ad slots.
        return adLoader.getItemCount(adapter.itemCount)
    }

    override fun getItemId(position: Int): Long {
        return when {
            // If the wrapped adapter has no stable ids, no row gets one, ad rows included.
            !adapter.hasStableIds() -> RecyclerView.NO_ID

            // Ad rows use their combined position as id, and data rows ask the wrapped adapter
            // with the translated position.
            adLoader.isFilledPosition(position) -> {
                getAdItemId(position).toLong()
            }
            else -> adapter.getItemId(adLoader.getOriginalPosition(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (adLoader.isAdPosition(position)) ITEM_TYPE_ADS else adapter.getItemViewType(
            adLoader.getOriginalPosition(position)
        )
    }

    override fun onAdsLoaded() {
        var i = 0
        // Refreshes positions 0, r, 2r and so on below preloadedAdsSize × r, where r is the repeat
        // interval; with 3 preloaded ads and r = 5 it notifies 0, 5 and 10.
        while (i < AdLoader.preloadedAdsSize * adLoader.repeatInterval) {
            notifyItemChanged(i)
            i += adLoader.repeatInterval
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == ITEM_TYPE_ADS) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_ph_adapter_ad_view, parent, false)
            AdRecyclerViewHolder(view)
        } else {
            // Non-ad view types come from the wrapped adapter, so it builds its own holders.
            val holder = adapter.onCreateViewHolder(parent, viewType)
            // if grid based layout - calculate fixed height for ads length and redraw if need
            if (adLoader.isGridLayout && gridItemLayoutHeight == 0) {
                // Measuring with unspecified specs gives the item's natural height, which is
                // recorded once and reused for every ad container.
                holder.itemView.measure(0, 0)
                gridItemLayoutHeight = holder.itemView.measuredHeight

                // redraw each item to update it inside ad holder
                recyclerView.post {
                    val spans = adLoader.gridLayoutSpan
                    if (spans >=0) {
                        // The range includes both ends, so spans + 1 positions are refreshed, for
                        // example 0 to 3 in a three-column grid.
                        for (i in 0..spans) {
                            notifyItemChanged(i)
                        }
                    }
                }
            }
            holder
        }
    }

    /**
     * Left empty because RecyclerView binds through the payloads overload, and this class
     * overrides that overload.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int, payloads: List<Any>) {
        if (getItemViewType(position) == ITEM_TYPE_ADS) {
            val holder = viewHolder as AdRecyclerViewHolder
            val containerView: ViewGroup = holder.containerView

            // match the ad item height to the grid item height
            if (adLoader.isGridLayout && gridItemLayoutHeight != 0) {
                val layoutParams = containerView.layoutParams
                layoutParams.height = gridItemLayoutHeight
                containerView.layoutParams = layoutParams
            }

            val adRealPosition = if (!adLoader.isFixedPositionAds) {
                // Repeating ads map position to ad index by integer division: position 10 with
                // interval 5 gives ad 2. Fixed-position ads always use index 0.
                position / adLoader.repeatInterval
            } else 0

            // getAdView runs on IO, and the returned view is attached only inside the Main
            // context, because views must be changed on the UI thread.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val ad: View? = adLoader.getAdView(adRealPosition)
                    withContext(Dispatchers.Main) {
                        containerView?.apply {
                            if (ad != null) {
                                // clear parent before assignment to holder
                                if (ad.parent != null) (ad.parent as ViewGroup).removeView(ad)

                                // Sizes the ad to exactly the container width with unlimited
                                // height, then lays it out over the container's measured bounds.
                                ad.measure(View.MeasureSpec.makeMeasureSpec(containerView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                                ad.layout(0, 0, containerView.measuredWidth, containerView.measuredHeight)

                                addView(ad)
                            }
                        }

                    }
                } catch (e: Exception) {
                    // A failed ad load is reported and leaves the container empty.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }
        } else {
            // get position with ads offset for actual position in original data.
            // That no need to use for ads item

            // update ad interval with actual data item height
            if (repeatIntervalUpdate) {
                // Cleared at once so only the first bound data row schedules a measurement.
                repeatIntervalUpdate = false

                (viewHolder.itemView.viewTreeObserver)
                    .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // The listener removes itself so it runs only once, at the first
                            // pre-draw, when the item height is known.
                            viewHolder.itemView.viewTreeObserver
                                .removeOnPreDrawListener(this)

                            // In a grid one measured row holds gridLayoutSpan items.
                            val itemsInOneScreen = if (adLoader.isGridLayout) {
                                adLoader.gridLayoutSpan
                            } else 1

                            // Uses the nearest enclosing ScrollView or NestedScrollView height,
                            // otherwise the RecyclerView's own height.
                            val recyclerViewHeight = getScrollViewHeight(recyclerView)
                            val itemHeight = viewHolder.itemView.height

                            // Example: a 1920 px viewport, 300 px items and 2 spans give ceil(6.4)
                            // = 7 rows × 2 = 14 items, so the loader gets interval 13.
                            val interval = (ceil(
                                recyclerViewHeight.toDouble() / itemHeight
                            ).toInt() * itemsInOneScreen)
                            adLoader.updateRepeatInterval(interval - 1)

                            // redraw original data with new banner interval
                            recyclerView.post { notifyDataSetChanged() }
                            // Returning true lets the current draw go ahead.
                            return true
                        }
                    })
            }
            try {
                // If translating or binding throws, the row is hidden and the list does not crash.
                val adapterPosition: Int = adLoader.getOriginalPosition(position)

                adapter.onBindViewHolder(viewHolder, adapterPosition, payloads)
            } catch (ignored: Exception) {
                viewHolder.itemView.visibility = View.GONE
            }
        }
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        // RecyclerView refuses setHasStableIds on an adapter that has registered observers, so the
        // observer is removed around the wrapped call and then restored.
        super.setHasStableIds(hasStableIds)

        adapter.unregisterAdapterDataObserver(dataObserver)
        adapter.setHasStableIds(hasStableIds)
        adapter.registerAdapterDataObserver(dataObserver)
    }

    override fun onFailedToRecycleView(viewHolder: ViewHolder): Boolean {
        // Ad holders get default handling, and data holders go back to the wrapped adapter that
        // created them; the attach, detach and recycle hooks below follow the same split.
        return if (viewHolder is AdRecyclerViewHolder) {
            super.onFailedToRecycleView(viewHolder)
        } else {
            adapter.onFailedToRecycleView(viewHolder)
        }
    }

    override fun onViewAttachedToWindow(viewHolder: ViewHolder) {
        if (viewHolder is AdRecyclerViewHolder) {
            super.onViewAttachedToWindow(viewHolder)
        } else {
            adapter.onViewAttachedToWindow(viewHolder)
        }
    }

    override fun onViewDetachedFromWindow(viewHolder: ViewHolder) {
        if (viewHolder is AdRecyclerViewHolder) {
            super.onViewDetachedFromWindow(viewHolder)
        } else {
            adapter.onViewDetachedFromWindow(viewHolder)
        }
    }

    override fun onViewRecycled(viewHolder: ViewHolder) {
        if (viewHolder is AdRecyclerViewHolder) {
            // The ad view is removed only when the loader reports the holder's position as filled.
            if (adLoader.isFilledPosition(viewHolder.getAdapterPosition())) {
                viewHolder.containerView.removeAllViews()
            }
            super.onViewRecycled(viewHolder)
        } else {
            adapter.onViewRecycled(viewHolder)
        }
    }

    private fun getScrollViewHeight(view: RecyclerView): Int {
        val scrollView: FrameLayout? = getScrollViewInHierarchy(view)
        return scrollView?.height ?: view.height
    }

    /**
     * Walks up the parents until it meets a ScrollView or NestedScrollView, both of which extend
     * FrameLayout, and gives up with null on reaching the root view.
     */
    private fun getScrollViewInHierarchy(view: View): FrameLayout? {
        val parent = view.parent
        if (parent is ScrollView || parent is NestedScrollView) {
            return parent as FrameLayout?
        } else if (parent == view.rootView) {
            return null
        }
        return getScrollViewInHierarchy(parent as View)
    }

    inner class AdapterDataObserver: RecyclerView.AdapterDataObserver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onChanged() {
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            try {
                // Only the first changed position is translated through the loader and notified;
                // any failure falls back to a full refresh.
                notifyItemChanged(adLoader.getPhAdsPosition(positionStart))
            } catch (e: Exception) {
                notifyDataSetChanged()
                Timber.e(e)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            try {
                // Insertions are notified as a changed range starting at the translated position,
                // with a full refresh if translation throws.
                notifyItemRangeChanged(adLoader.getPhAdsPosition(positionStart), itemCount)
            } catch (e: Exception) {
                notifyDataSetChanged()
                Timber.e(e)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Moves always rebuild the whole list.
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            try {
                // A removal that reaches the end of the wrapped data (start + count ≥ current
                // count) refreshes everything; otherwise the untranslated range is reported as
                // removed.
                if (positionStart + itemCount >= adapter.getItemCount()) {
                    notifyDataSetChanged()
                } else {
                    notifyItemRangeRemoved(positionStart, itemCount)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    class AdRecyclerViewHolder(view: View) : ViewHolder(view) {
        /**
         * The container is the root of the inflated ad layout, which the bind step sizes and
         * fills.
         */
        val containerView: ViewGroup = view.rootView as ViewGroup
    }
}
