package app.dialog.discard

import android.view.View

/**
 * Reports the choice through onResult and dismisses the dialog whether or not a callback is set; a
 * discard is dismissed first, since its callback may leave the screen that holds the dialog.
 */
class DiscardDialogClickListener(
    private val dialog: DiscardEditDialog,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Position 0 (the positive button) reports true; every other position reports false.
        if (position == 0) {
            dialog.dismiss()
            dialog.onResult?.let { it.invoke(true) }
        } else {
            dialog.onResult?.let { it.invoke(false) }
            dialog.dismiss()
        }
    }
}
