/*
 * Routes a click to the owning LuckyDialogFragment. Action 0 reports true to onDismiss and then
 * dismisses the dialog; any other action starts a purchase through the view model.
 */
package app.lucky

import android.view.View

class DialogClickListener(
    private val view: LuckyDialogFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                view.onDismiss?.invoke(true)
                view.dismiss()
            }
            else -> {
                view.viewModel.purchase()
            }
        }
    }
}
