/*
 * Binding adapter for the loadBannerResource attribute. It loads a drawable resource into an
 * ImageView with Glide, center-crops it, then rounds its corners by a dimension value.
 */
package ai.prinolix.editor.home.ui.binding

import ai.prinolix.editor.home.R
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

@BindingAdapter("loadBannerResource")
fun ImageView.loadBannerResource(res :Int){
    // The radius is read in pixels, which is what RoundedCorners expects.
    val radius = resources.getDimensionPixelSize(R.dimen.banner_corner_radius)
    Glide.with(context).load(res)
        .transform(CenterCrop(), RoundedCorners(radius))
        .into(this)
}
