/*
 * Shows the bound text only while its feature item is selected, and otherwise collapses it with
 * GONE so it takes no layout space.
 */
package ai.prinolix.editor.listing.bindings

import ai.prinolix.editor.listing.model.FeatureItem
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("assetSelectionTextVisibility")
fun assetSelectionTextVisibility(view: TextView, item: FeatureItem) {
    view.visibility = if (item.isSelected) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
