/*
 * Darkens selected asset items with a half-transparent black foreground. Edge assets get the
 * overlay with rounded right corners to match their thumbnail, plain assets get a square one, and
 * every other case gets none.
 */
package ai.prinolix.editor.listing.bindings

import ai.prinolix.editor.listing.model.FeatureItem
import ai.prinolix.editor.listing.model.FeatureItemType
import ai.prinolix.theme.R
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter

@BindingAdapter("setSelectedOverlay")
fun setSelectedOverlay(imageView: AppCompatImageView, item: FeatureItem) {
    imageView.foreground =
        if (item.isSelected && item.type == FeatureItemType.EndAsset) {
            // Both gradient stops use the same color, so this acts as a solid fill that supports
            // corner radii, which ColorDrawable does not.
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    imageView.resources.getColor(R.color.black_50opaque, null),
                    imageView.resources.getColor(R.color.black_50opaque, null)
                )
            ).also {
                it.shape = GradientDrawable.RECTANGLE
                val radius =
                    imageView.resources.getDimensionPixelSize(ai.prinolix.editor.listing.R.dimen.item_none_radius)
                        .toFloat()
                // The pairs run top-left, top-right, bottom-right and bottom-left, so the right
                // side is rounded with the item_none_radius that setAssetItemImage uses for
                // EndAsset thumbnails.
                it.cornerRadii = floatArrayOf(
                    0f, 0f, radius, radius, radius, radius, 0f, 0f
                )
            }
        } else if (item.isSelected && item.type == FeatureItemType.Asset) {
            ColorDrawable(imageView.resources.getColor(R.color.black_50opaque, null))
        } else {
            // Clearing the foreground removes the overlay from recycled views that were shown
            // selected before.
            null
        }
}
