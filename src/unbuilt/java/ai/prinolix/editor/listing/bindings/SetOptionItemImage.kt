/*
 * Fills an option item's image from its metadata. Resource thumbs are set directly, thumb paths
 * load through Glide with a circular crop, and slider resources load through Glide unchanged.
 */
package ai.prinolix.editor.listing.bindings

import ai.prinolix.editor.listing.model.FeatureItem
import ai.prinolix.editor.listing.model.metadata.ResourceThumbMetadataImpl
import ai.prinolix.editor.listing.model.metadata.SliderResourceMetadata
import ai.prinolix.editor.listing.model.metadata.ThumbMetadataImpl
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

@BindingAdapter("setOptionItemImage")
fun setOptionItemImage(imageView: ImageView, item: FeatureItem) {
    when (val metadata = item.effectElement.metadata) {
        is ResourceThumbMetadataImpl -> {
            // Here thumb is a drawable resource id, which is set synchronously without Glide.
            imageView.setImageResource(metadata.thumb)
        }
        is ThumbMetadataImpl -> {
            Glide.with(imageView.context)
                .load(metadata.thumb)
                .transform(CircleCrop())
                .into(imageView)
        }
        is SliderResourceMetadata -> {
            // No transform is applied here, so slider thumbs keep their own shape.
            Glide.with(imageView.context)
                .load(metadata.thumb)
                .into(imageView)
        }
    }
}
