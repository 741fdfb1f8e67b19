/*
 * Shows a full-screen confirmation dialog that cannot be cancelled, with a fixed discard-image
 * title and message, a cancel button and an optional positive button. onCreate inflates
 * layout_error_dialog through data binding, fills in the texts and gives each button a
 * ClickListener tagged 0 (negative) or 1 (positive). A click goes through the companion functions,
 * which run the caller's callback and then dismiss the dialog.
 */
package app.click

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBinderMapperImpl
import app.main.MainActivityTask
import app.ui.binding.EditDialogBase
import androidx.databinding.ViewDataBinding as CacheKey
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.MainActivity
import remoteconfig.RemoteConfigManager
import androidx.databinding.DataBindingUtil

/**
 * The title and message do not come from the constructor. Only the positive button's label and the
 * two callbacks change from caller to caller.
 */
class ErrorDialog(
    context: MainActivity,
    remoteConfig: RemoteConfigManager,
    onNegativeClick: MainActivityTask,
    positiveButtonRes: Int?,
    onPositiveClick: (() -> Unit)?
) : Dialog(context) {

    val titleRes: Int = R.string.discard_previous_image_title
    val messageRes: Int = R.string.discard_previous_image_msg
    val cancelRes: Int = R.string.cancel
    val onNegativeClick: () -> Any = onNegativeClick
    /**
     * Null means there is no positive button: the button is hidden, and the cancel button gets a
     * right margin instead.
     */
    val positiveButtonRes: Int? = positiveButtonRes
    val onPositiveClick: (() -> Unit)? = onPositiveClick

    // region Override

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater: LayoutInflater = LayoutInflater.from(context)

        val defaultEmptyList: Int = EditDialogBase.DEFAULT_ID
        val layout: CacheKey? = DataBindingUtil.inflate(inflater, R.layout.layout_error_dialog, null, false)
        // This cast throws ClassCastException unless the binding generated for this layout is an
        // EditDialogBase.
        val showLoading = layout as EditDialogBase

        setContentView(showLoading.root)
        // Back presses and outside touches are ignored, so the two buttons are the only way to
        // close the dialog.
        setCancelable(false)

        val title = context.getString(titleRes)
        showLoading.titleView.text = title

        val message = context.getString(messageRes)
        showLoading.editTextView.text = message

        val positiveButtonRes = this.positiveButtonRes
        val positiveButton = showLoading.positiveButton
        if (positiveButtonRes == null) {
            positiveButton.visibility = View.GONE
        } else {
            positiveButton.text = context.getString(positiveButtonRes)
            positiveButton.setOnClickListener(ClickListener((this as ErrorDialog), 1))
        }

        val negativeButton = showLoading.negativeButton
        negativeButton.text = context.getString(cancelRes)
        negativeButton.setOnClickListener(ClickListener(this, 0))

        if (positiveButtonRes == null) {
            val status = negativeButton.layoutParams
            // Converts 24 dp to pixels using the system display density and truncates the result,
            // e.g. 480 dpi gives 480 / 160 * 24 = 72 px.
            val margin: Int = (Resources.getSystem().displayMetrics.densityDpi.toFloat() / 160 * 24).toInt()
            val rlp: ViewGroup.MarginLayoutParams = (status as ViewGroup.MarginLayoutParams)
            // Sets only the right margin. The cast requires the button's parent to supply
            // MarginLayoutParams.
            rlp.setMargins(0, 0, margin, 0)
        }

        // A transparent, full-screen window leaves the inflated layout to draw the visible dialog.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun dismiss() {
        super.dismiss()
    }

    // endregion

    // region Click listener
    companion object {
        @JvmStatic
        fun onNegativeClicked(dialogFragment: ErrorDialog) {
            // The callback runs while the dialog is still showing, and dismissal happens only
            // after it returns.
            dialogFragment.onNegativeClick.invoke()
            dialogFragment.dismiss()
        }

        @JvmStatic
        fun onPositiveClicked(dialogFragment: ErrorDialog) {
            dialogFragment.onPositiveClick?.invoke()
            dialogFragment.dismiss()
        }
    }

    private class ClickListener(
        dialog: ErrorDialog,
        type: Int
    ) : View.OnClickListener {

        private val dialog: ErrorDialog = dialog
        private val type: Int = type

        override fun onClick(view: View?) {
            // Type 0 is the cancel button, and any other value is treated as the positive button.
            when (type) {
                0 -> onNegativeClicked(dialog)
                else -> onPositiveClicked(dialog)
            }
        }
    }

    // endregion
}
