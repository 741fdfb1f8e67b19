/*
 * Glide data-binding adapters that load a file path into an ImageView center-cropped, one of them
 * also rounding the corners.
 */
package ai.prinolix.editor.home.ui.gallery.bindings

import ai.prinolix.editor.home.R
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

@BindingAdapter("albumImagePath")
fun ImageView.loadAlbumImage(path: String) {
    // The radius is read in pixels from a dimension resource; CenterCrop runs before
    // RoundedCorners, so the rounding applies to the already cropped bitmap.
    val radius = resources.getDimensionPixelSize(R.dimen.album_item_image_radius)
    Glide.with(context)
        .load(path)
        .transform(CenterCrop(), RoundedCorners(radius))
        .into(this)
}

@BindingAdapter("imagePath")
fun ImageView.loadImage(path: String) {
    Glide.with(context)
        .load(path)
        .transform(CenterCrop())
        .into(this)
}
