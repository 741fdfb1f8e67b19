/*
 * A borderless confirmation dialog whose two buttons report discard or keep through onResult.
 * onCreateView inflates the layout through data binding and strips the title and the window
 * background. onViewCreated wires each button to a DiscardDialogClickListener with its position,
 * and onStart widens the window. onDestroyView clears the binding so it does not outlive the view.
 */
package app.dialog.discard

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.dialog.BaseDialog
import app.ui.binding.ActionDialogBase
import com.mirator.galnorio.R

class DiscardEditDialog(
    val onCancel: (() -> Unit)? = null,
    internal val onResult: ((Boolean) -> Unit)? = null
) : BaseDialog(2) {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads below depend on that
     * window.
     */
    private var binding: ActionDialogBase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_discard_edit,
            container,
            false
        )
        val inflated = binding!!
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, R.style.Theme_PhotoEditor)
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** A floating window wraps its content to a sliver; this one takes the screen's width, as a phone dialog does. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener treats position 0 as discard and reports true; any other position reports
        // false.
        binding!!.positiveButton.setOnClickListener(DiscardDialogClickListener(this, 0))
        binding!!.negativeButton.setOnClickListener(DiscardDialogClickListener(this, 1))
    }

    companion object {
        @JvmField
        var confirmed = false
    }
}
