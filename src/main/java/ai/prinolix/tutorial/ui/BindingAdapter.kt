/*
 * Data binding adapters that let layouts set an image or text from a resource id through the
 * iconResource and stringResource attributes.
 */
package ai.prinolix.tutorial.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

@BindingAdapter("iconResource")
fun ImageView.setIconResource(@DrawableRes resId: Int?) {

    // A null id leaves the current image unchanged.
    resId ?: return
    setImageResource(resId)
}

@BindingAdapter("stringResource")
fun TextView.setStringResource(@StringRes stringId: Int?) {

    // 0 is the mapper's value for an unknown id. getString(0) would throw
    // Resources.NotFoundException, so the existing text is kept instead.
    if (stringId == null || stringId == 0) {
        return
    }

    text = context.getString(stringId)
}
