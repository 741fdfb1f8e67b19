/*
 * Loads an asset item's thumbnail into an ImageView through Glide and picks the source from the
 * item's metadata: a bitmap decoded from bundled assets, a remote or plain path, or a resource
 * thumb. The work runs in a coroutine on the view tree's lifecycle scope. Edge-asset thumbnails
 * get rounded right corners, which match the selected overlay.
 */
package ai.prinolix.editor.listing.bindings

import ai.prinolix.editor.listing.R
import ai.prinolix.editor.listing.model.FeatureItem
import ai.prinolix.editor.listing.model.FeatureItemType
import ai.prinolix.editor.listing.model.metadata.LocalThumbMetadata
import ai.prinolix.editor.listing.model.metadata.ResourceThumbMetadata
import ai.prinolix.editor.listing.model.metadata.ThumbMetadata
import ai.prinolix.photoeditor.core.ui.ThumbLoadingRing
import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.io.InputStream

@BindingAdapter("setAssetItemImage")
fun ImageView.setAssetItemImage(item: FeatureItem) {
    // If the view tree has no lifecycle owner, nothing is launched and the image stays as it is.
    // lifecycleScope runs on the main thread, so the asset listing and decoding below also run
    // there.
    findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        // Only EndAsset rows get rounded; a radius of 0 leaves the corners square.
        val imageCornerRadius = when (item.type) {
            FeatureItemType.EndAsset -> resources.getDimensionPixelOffset(R.dimen.item_none_radius)
            else -> 0
        }

        scaleType = ImageView.ScaleType.CENTER_CROP

        // Bundled thumbs are decoded from assets, otherwise the remote path is loaded
        val imageUrl = when (val metadata = item.effectElement.metadata) {
            is LocalThumbMetadata -> {
                val assetManager = context.assets
                // Listing the local thumb directory first lets a missing file fall back to the
                // remote path instead of reaching open.
                val availableLocalThumbs = assetManager.list(metadata.localThumbDir)
                if (availableLocalThumbs?.contains(metadata.thumb) == true) {
                    var stream: InputStream? = null
                    try {
                        stream = assetManager.open(
                            metadata.localThumbDir + File.separator + metadata.thumb
                        )
                        BitmapFactory.decodeStream(stream)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        // The stream is closed in every case, including when opening or decoding
                        // fails.
                        stream?.close()
                    }
                } else {
                    (metadata.remoteThumbDir + File.separator + metadata.thumb)
                }
            }

            is ThumbMetadata -> {
                // LocalThumbMetadata is matched before this branch, so it wins for any metadata
                // that is both types.
                metadata.thumb
            }

            is ResourceThumbMetadata -> metadata.thumb
            else -> null
        }

        // Metadata of an unsupported kind means nothing is loaded, and the view keeps its current
        // image.
        if (imageUrl == null) {
            return@launch
        }

        // RESOURCE disk caching stores the cropped, rounded result. The labelled this is needed
        // because the receiver inside launch is the coroutine scope.
        Glide.with(context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(
                    imageCornerRadius, 0, RoundedCornersTransformation.CornerType.RIGHT
                )
            )
            .placeholder(ThumbLoadingRing(context))
            .into(this@setAssetItemImage)
    }
}
