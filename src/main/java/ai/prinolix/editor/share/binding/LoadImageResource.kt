/*
 * Binding adapter for the "shareResource" layout attribute that loads a drawable resource into an
 * ImageView through Glide, then crops and rounds it.
 */
package ai.prinolix.editor.share.binding

import ai.prinolix.editor.share.R
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

@BindingAdapter(value = ["shareResource"])
internal fun ImageView.loadImageResource(@DrawableRes res: Int) {
    // The corner radius reuses the list item's top-margin dimension, rounded to whole pixels.
    val round = resources.getDimensionPixelSize(R.dimen.share_list_item_margin_top)
    Glide.with(context)
        .load(res)
        .transform(CenterCrop(), RoundedCorners(round))
        .into(this)
}
