/*
 * Gives share-option items in a RecyclerView side spacing from the share_item_mid_margin
 * dimension. The first, last and middle branches all assign that same value to both left and
 * right, so each bound item gets equal side margins. Top and bottom keep what the base class set.
 */
package app.share

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mirator.galnorio.R

class ShareItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position: Int = parent.getChildAdapterPosition(view)
        // -1 is NO_POSITION: a view that is being removed or is not yet bound gets no margins.
        if (position == -1) return

        val marginMid = view.resources.getDimension(R.dimen.share_item_mid_margin).toInt()

        if (position == 0 ) {
            outRect.apply {
                left = marginMid
                right = marginMid
            }
        } else {
            val isLast = position == (parent.adapter?.itemCount ?: 0) - 1

            if (isLast) {
                outRect.apply {
                    left = marginMid
                    right = marginMid
                }
            } else {
                outRect.apply {
                    left = marginMid
                    right = marginMid
                }
            }
        }
    }
}
