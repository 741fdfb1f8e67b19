/*
 * Adapters that draw a purchase package card from a PackageCardState. The discount label and price
 * interval are formatted string resources with their stored parameters; each is hidden (INVISIBLE,
 * keeping its space) when the state or that part is null. The title comes from a resource id, and
 * the card's selected flag comes from the state.
 */
package ai.prinolix.photoeditor.ui.bindings

import app.galnorio.ui.PackageCardState
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("setPackageDiscountLabel")
fun TextView.setPackageDiscountLabel(state: PackageCardState?) {
    when (val discount = state?.discount) {
        null -> {
            visibility = View.INVISIBLE
        }
        else -> {
            visibility = View.VISIBLE
            // The params are spread as format arguments, so their count and types must fit the
            // placeholders in the resource string.
            text = context.getString(discount.stringResource, *discount.params.toTypedArray())
        }
    }
}

@BindingAdapter("setPackagePriceInterval")
fun TextView.setPackagePriceInterval(state: PackageCardState?) {
    when (val priceInterval = state?.priceInterval) {
        null -> {
            visibility = View.INVISIBLE
        }
        else -> {
            visibility = View.VISIBLE
            text = context.getString(priceInterval.stringResource, *priceInterval.params.toTypedArray())
        }
    }
}

@BindingAdapter("setPackageTitle")
fun TextView.setPackageTitle(state: PackageCardState?) {
    // A null state sets the text to null, which clears the title.
    text = state?.let { context.getString(it.title) }
}

@BindingAdapter("setPurchaseCardSelection")
fun View.setPurchaseCardSelection(state: PackageCardState?) {
    // A null state leaves the card unselected.
    isSelected = state?.isSelected ?: false
}
