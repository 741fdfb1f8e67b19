/*
 * Binding adapter for "labelResourceId" that sets a TextView's text from a string resource id.
 */
package ai.prinolix.editor.share.binding

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

@BindingAdapter(value = ["labelResourceId"])
internal fun TextView.setLabelText(@StringRes labelResourceId: Int) {
    text = context.getString(labelResourceId)
}
