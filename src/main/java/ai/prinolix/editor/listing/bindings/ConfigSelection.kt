/*
 * Copies the bound configSelection flag into View.isSelected, so state-list drawables on the view
 * can show selection.
 */
package ai.prinolix.editor.listing.bindings

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("configSelection")
fun configSelection(view: View, isSelected: Boolean) {
    view.isSelected = isSelected
}
