/*
 * Binding adapter that sets the free-trial button text.
 */
package ai.prinolix.editor.home.ui.binding

import ai.prinolix.editor.home.R
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("setTrialText")
fun TextView.setText(trial: Int?) {
    // Only a positive count fills the day-count string; for example 7 gives that format, while
    // null, 0 or negative gives the generic text.
    text = if (trial != null && trial > 0) context.getString(R.string.get_day_free_trial, trial)
    else context.getString(R.string.get_free_trial)
}
