/*
 * Builds the tool-info dialog's content in code and reports its closing: onCreateView stacks the
 * picture over the text, and onDismiss passes the close on to the caller.
 */
package app.info

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Dialog explaining a tool: an illustration loaded from [imageUrl] above [infoText].
 * [onDismissListener] runs when the dialog closes.
 */
class InfoDialog(
    private val imageUrl: String = "",
    private val infoText: String = "",
    private val onDismissListener: () -> Unit = {},
) : DialogFragment() {

    // Children are added in order to a vertical column, so the picture sits above the text, and a
    // tap anywhere on the column dismisses.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 16 dp at this screen's density; at density 2.0 each side gets 32 px, with toInt
            // dropping any fraction.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(ImageView(context).apply {
                adjustViewBounds = true
                setImageURI(Uri.parse(imageUrl))
            })
            addView(TextView(context).apply { text = infoText })
            setOnClickListener { dismiss() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Super runs first so the fragment completes its own dismissal before the caller's
        // listener runs.
        super.onDismiss(dialog)
        onDismissListener()
    }
}
