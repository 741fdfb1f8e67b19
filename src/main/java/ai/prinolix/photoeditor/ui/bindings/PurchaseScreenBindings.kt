/*
 * Adapters for the purchase screen: the action button's label and the explanation text, both
 * formatted from a ResourceText's string resource and parameters.
 */
package ai.prinolix.photoeditor.ui.bindings

import ai.prinolix.photoeditor.R
import app.galnorio.ui.ResourceText
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("setPurchaseActionText")
fun Button.setPurchaseActionText(resourceText: ResourceText?) {
    // The button is always made visible; a null ResourceText falls back to the continue_btn
    // string.
    visibility = View.VISIBLE
    text = resourceText
        ?.let { context.getString(it.stringResource, *it.params.toTypedArray()) }
        ?: context.getString(R.string.continue_btn)
}

@BindingAdapter("setPurchaseExplanation")
fun TextView.setPurchaseExplanation(resourceText: ResourceText?) {
    // A null explanation hides the view but keeps its layout space.
    when (resourceText) {
        null -> {
            visibility = View.INVISIBLE
        }
        else -> {
            visibility = View.VISIBLE
            text = context.getString(resourceText.stringResource, *resourceText.params.toTypedArray())
        }
    }
}
