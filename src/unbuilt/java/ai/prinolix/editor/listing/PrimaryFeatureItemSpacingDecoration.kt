/*
 * Sets per-item margins in a RecyclerView from each item's FeatureItemType, read back from the
 * adapter's view type ordinal. Edge assets take the horizontal gap on the right and labels take it
 * on the left. The None item gets a double gap on the left and a single one on the right. Options
 * get even spacing on all sides, and every other type gets only vertical gaps.
 */
package ai.prinolix.editor.listing

import ai.prinolix.editor.listing.model.FeatureItemType
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView Item decoration for applying spacings among feature items.
 * */
class PrimaryFeatureItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so an early return leaves the item with no offsets.
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // Views that are being removed or are not yet bound report NO_POSITION, so their type
        // cannot be looked up.
        if (position == RecyclerView.NO_POSITION) return

        val verticalSpace =
            view.resources.getDimension(R.dimen.item_top_margin).toInt()
        val oppositeVerticalSpace =
            view.resources.getDimension(R.dimen.item_bottom_margin).toInt()
        val horizontalSpace =
            view.resources.getDimension(R.dimen.item_horizontal_margin).toInt()

        parent.adapter?.run {
            // Assumes the view type is a FeatureItemType ordinal, as Adapter returns. Each
            // dimension is truncated by toInt.
            when (FeatureItemType.values()[getItemViewType(position)]) {
                FeatureItemType.EndAsset -> {
                    outRect.top = verticalSpace
                    outRect.bottom = oppositeVerticalSpace
                    outRect.left = 0
                    outRect.right = horizontalSpace
                }
                FeatureItemType.Label -> {
                    outRect.top = verticalSpace
                    outRect.bottom = oppositeVerticalSpace
                    outRect.left = horizontalSpace
                    outRect.right = 0
                }
                FeatureItemType.None -> {
                    outRect.top = verticalSpace
                    outRect.bottom = oppositeVerticalSpace
                    // With an item_horizontal_margin of 8px, this gives 16px on the left and 8px
                    // on the right.
                    outRect.left = horizontalSpace * 2
                    outRect.right = view.resources.getDimension(R.dimen.item_horizontal_margin)
                        .toInt()
                }
                FeatureItemType.Option -> {
                    val spacing =
                        view.resources.getDimension(R.dimen.item_options_spacing).toInt()
                    // Options use the same spacing on every side, so two neighbouring options end
                    // up twice that value apart.
                    outRect.top = spacing
                    outRect.bottom = spacing
                    outRect.left = spacing
                    outRect.right = spacing
                }
                else -> {
                    outRect.top = verticalSpace
                    outRect.bottom = oppositeVerticalSpace
                    outRect.left = 0
                    outRect.right = 0
                }
            }
        }
    }
}
