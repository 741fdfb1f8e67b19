/*
 * Routes a click on one of the watermark dialog's buttons by its action code: 0 closes the dialog,
 * 1 reports false through the dialog's callback and closes it, and any other code starts a
 * rewarded ad.
 */
package app.dialog

import android.view.View
import app.ads.AdState
import app.ads2.AdDisplayHelper
import app.imageutils.ToastUtils
import com.google.android.gms.ads.nativead.NativeAd

class ClickListener(
    val dialog: RemoveWatermarkDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                // The callback runs before dismiss, and a null onResult is skipped.
                dialog.onResult?.invoke(false)
                dialog.dismiss()
            }
            else -> {
                val activity = dialog.activity
                if (activity != null) {
                    val nativeAd: NativeAd? = AdState.nativeAd
                    AdDisplayHelper.showRewardedAd(activity, AdEventCallback(dialog, 0))
                } else {
                    // With no activity to host the ad, a toast asks the user to try again and the
                    // dialog stays open.
                    ToastUtils.showToast(dialog, "try again please")
                }
            }
        }
    }
}
