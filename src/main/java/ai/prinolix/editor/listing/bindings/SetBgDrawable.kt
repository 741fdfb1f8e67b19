/*
 * Builds a diagonal gradient background from the start and end colors in an effect's label or
 * photo-label metadata, and rounds only the left-hand corners.
 */
package ai.prinolix.editor.listing.bindings

import ai.prinolix.editor.listing.R
import ai.prinolix.editor.listing.model.FeatureEffect
import ai.prinolix.editor.listing.model.metadata.LabelMetadata
import ai.prinolix.editor.listing.model.metadata.PhotoLabelMetadata
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("setBgDrawable")
fun setBgDrawable(view: View, effect: FeatureEffect) {
    // Only the two label metadata kinds carry a background; any other metadata yields null.
    val gradient = when (val metadata = effect.metadata) {
        is LabelMetadata -> metadata.background
        is PhotoLabelMetadata -> metadata.background
        else -> null
    }
    // With no gradient, the elvis return exits before a drawable is built, so the view keeps its
    // current background. Color.parseColor throws on a malformed color string.
    val drawable = GradientDrawable(
        GradientDrawable.Orientation.TL_BR,
        gradient?.let {
            intArrayOf(
                Color.parseColor(it.startColor), Color.parseColor(it.endColor)
            )
        } ?: return
    )
    drawable.shape = GradientDrawable.RECTANGLE
    val radius = view.resources.getDimensionPixelSize(R.dimen.item_start_radius).toFloat()
    // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only the
    // top-left and bottom-left corners get item_start_radius.
    drawable.cornerRadii = floatArrayOf(
        radius, radius, 0f, 0f, 0f, 0f, radius, radius
    )
    view.background = drawable
}
