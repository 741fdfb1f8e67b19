package app.dialog

import android.content.Context
import app.dialogs.SaveRewardedDialog
import app.imageutils.ToastUtils
import app.util3.openMarketPage

/**
 * Kind 0 receives the rewarded-ad result of a RemoveWatermarkDialog (target): an earned reward
 * reports true to onResult and closes the dialog; no reward shows a toast and leaves the offer
 * open. Kind 1 receives a rating from the rating dialog (target is a Context): 5 stars open the
 * store page, lower ratings thank the user. Kind 2 receives the rewarded-ad result of a
 * SaveRewardedDialog: an earned reward saves the edit, no reward shows a toast.
 */
class AdEventCallback(private val target: Any, private val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val dialog = target as RemoveWatermarkDialog
                if (value as Boolean) {
                    dialog.onResult?.invoke(true)
                    dialog.dismiss()
                } else {
                    ToastUtils.showToast(dialog, "try again please")
                }
            }
            2 -> {
                val dialog = target as SaveRewardedDialog
                if (value as Boolean) {
                    dialog.onRewardEarned()
                } else {
                    ToastUtils.showToast(dialog, "try again please")
                }
            }
            else -> {
                val context = target as Context
                if ((value as Number).toFloat() >= 5f) {
                    context.openMarketPage()
                } else {
                    ToastUtils.showToast(context, "Thank you for your feedback")
                }
            }
        }
    }
}
