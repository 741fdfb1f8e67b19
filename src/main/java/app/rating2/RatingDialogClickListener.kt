/*
 * Handles the rating dialog's two buttons: type 0 reports a dismissal, and any other type reports
 * the dialog's current rating; both then dismiss it.
 */
package app.rating2

import android.view.View

class RatingDialogClickListener(
    private val dialog: RatingDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dialog.onDismissDialog.invoke()
                dialog.dismiss()
            }

            else -> {
                dialog.onRateUsDialog.invoke(dialog.rating)
                dialog.dismiss()
            }
        }
    }
}
