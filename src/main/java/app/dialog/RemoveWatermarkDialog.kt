/*
 * Shows a frameless, non-cancelable dialog with three buttons (close, decline and watch ad), each
 * wired to a ClickListener with action code 0, 1 or 2. onCreateView inflates the layout through
 * data binding. The binding is held only from that call until onDestroyView, and onViewCreated
 * relies on it being set. The optional onResult callback is invoked by the listener, with false
 * when the user declines.
 */
package app.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mirator.galnorio.R
import ui.binding.RemoveWatermarkOptionsBinding

class RemoveWatermarkDialog(val onResult: ((Boolean) -> Unit)? = null) : BaseDialog(0) {
    private var binding: RemoveWatermarkOptionsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.layout_remove_watermark_options,
            container, false
        )
        val inflated = binding!!

        // 1: no title bar
        dialog?.requestWindowFeature(1)
        // Transparent window background
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // Back presses and outside taps no longer close the dialog, so its buttons are the only
        // way out.
        dialog?.setCancelable(false)
        // 2: no frame
        setStyle(2, R.style.Theme_PhotoEditor)
        return inflated.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Releases the binding so the destroyed view hierarchy is not held past the view's
        // lifetime.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.closeButton.setOnClickListener(ClickListener(dialog = this, action = 0))
        binding!!.declineButton.setOnClickListener(ClickListener(dialog = this, action = 1))
        binding!!.watchAdButton.setOnClickListener(ClickListener(dialog = this, action = 2))
    }

    companion object {
        @JvmField
        val dismissCode = 0
    }
}
