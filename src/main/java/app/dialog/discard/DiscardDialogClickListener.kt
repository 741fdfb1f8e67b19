package app.dialog.discard

import android.view.View

/**
 * Reports the choice through onResult, then dismisses the dialog whether or not a callback is set.
 */
class DiscardDialogClickListener(
    private val dialog: DiscardEditDialog,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Position 0 (the positive button) reports true; every other position reports false.
        if (position == 0) {
            dialog.onResult?.let { it.invoke(true) }
            dialog.dismiss()
        } else {
            dialog.onResult?.let { it.invoke(false) }
            dialog.dismiss()
        }
    }
}
