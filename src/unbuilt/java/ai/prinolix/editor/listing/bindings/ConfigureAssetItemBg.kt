/*
 * Chooses a row background by feature item type: the bg_end drawable for edge assets, and a flat
 * theme grey for every other type.
 */
package ai.prinolix.editor.listing.bindings

import ai.prinolix.editor.listing.R
import ai.prinolix.editor.listing.model.FeatureItemType
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

/**
 * The XML attribute is configureFeatureItemBg, not the function name. Every branch replaces the
 * background, so a recycled view never keeps a stale one.
 */
@BindingAdapter("configureFeatureItemBg")
fun configureAssetItemBg(view: View, type: FeatureItemType) {
    when (type) {
        FeatureItemType.EndAsset -> {
            view.background = ResourcesCompat.getDrawable(
                view.resources, R.drawable.bg_end, null
            )
        }
        else -> {
            view.setBackgroundColor(
                ResourcesCompat.getColor(view.resources, ai.prinolix.theme.R.color.grey_level_3, null)
            )
        }
    }
}
