/*
 * Shows the premium tag only when the effect's metadata is PremiumMetadata with isPremium set; any
 * other metadata hides it with GONE.
 */
package ai.prinolix.editor.listing.bindings

import ai.prinolix.editor.listing.model.FeatureEffect
import ai.prinolix.editor.listing.model.metadata.PremiumMetadata
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter

@BindingAdapter("setPremiumTagVisibility")
fun ImageView.setPremiumTagVisibility(effect: FeatureEffect) {
    // In this extension binding adapter, the ImageView receiver is the bound view and effect is
    // the attribute value.
    visibility = when (val metadata = effect.metadata) {
        is PremiumMetadata -> {
            if (metadata.isPremium) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        else -> View.GONE
    }
}
