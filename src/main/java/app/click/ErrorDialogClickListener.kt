/*
 * Handles both buttons of ErrorDialogFragment. Type 0 passes true to the fragment's onResult and
 * any other type passes false. The dialog is dismissed afterwards in both cases, even when
 * onResult is null.
 */
package app.click

import android.view.View

class ErrorDialogClickListener(
    dialogFragment: ErrorDialogFragment,
    type: Int
) : View.OnClickListener {

    // region Properties

    val dialog: ErrorDialogFragment = dialogFragment

    val type: Int = type

    // endregion

    // region "Implementation: OnClickListener"
    override fun onClick(view: View?) {
        when (type) {
            0 -> dialog.onResult?.let { onResult -> onResult(true) }
            else -> dialog.onResult?.let { onResult -> onResult(false) }
        }
        dialog.dismiss()
    }

    // endregion
}
