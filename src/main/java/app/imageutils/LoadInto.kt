package app.imageutils

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the image at this uri into [view], cropped to fill it; a null uri clears the view.
 */
fun Uri?.loadInto(view: ImageView) {
    Glide.with(view.context).load(this).centerCrop().into(view)
}
