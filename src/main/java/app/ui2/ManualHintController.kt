/*
 * Shows a bottom-bar hint for delayMillis, first optionally setting its text from a string
 * resource with the first case-insensitive "Manual" tinted primary blue. The text is written
 * through textBinding, while visibility is toggled on binding's root.
 */
package app.ui2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.binding.BottomBarBinding
import com.mirator.galnorio.R
import kotlinx.coroutines.delay
import androidx.core.content.ContextCompat

class ManualHintController(
    private val stringResId: Int?,
    private val binding: BottomBarBinding,
    private val delayMillis: Long,
    private val textBinding: BottomBarBinding,
    private val context: Context
) {
    // Shows the hint with the word "Manual" colored, then hides it again after delayMillis
    suspend operator fun invoke() {
        // A null resource id leaves the current hint text untouched, but the bar is still shown
        // and hidden.
        stringResId?.let {
            val bodyText = context.getString(it)
            val spannable =
                SpannableString(bodyText)
            val boldText = "Manual"
            val boldWords =
                Regex(boldText, RegexOption.IGNORE_CASE)
                    .let { regex ->
                        val indices = regex
                            .findAll(spannable.toString())
                        indices.map {
                            // Match ranges are inclusive, so last + 1 gives the exclusive span
                            // end: "Read the Manual" matches 9..14, giving span 9 to 15.
                            Pair(it.range.first,it.range.last+ 1)
                        }
                    }.firstOrNull()
            val primaryColor = ContextCompat.getColor(
                context,
                R.color.primary_blue
            )
            if (boldWords != null) spannable.setSpan(
                ForegroundColorSpan(primaryColor),
                boldWords.first,
                boldWords.second,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            textBinding.hintText.setText(
                spannable
            )
        }
        binding.root.visibility = View.VISIBLE
        // Suspends the coroutine rather than blocking the thread.
        delay(delayMillis)
        binding.root.visibility = View.GONE
    }

}
