package app.dialogs

import ai.prinolix.photoeditor.home.HomeFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ads2.AdDisplayHelper
import app.databinding2.AdButtonsBinding
import app.dialog.AdEventCallback
import com.mirator.galnorio.R

/**
 * Offered to free users before a save (layout_disclaimer_rewarded_save_dialog): watch a rewarded ad
 * to save, or remove ads with premium. The hub sets itself as [listener].
 */
class SaveRewardedDialog : DialogFragment() {
    var listener: HomeFragment? = null
    private var binding: AdButtonsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_disclaimer_rewarded_save_dialog,
            container,
            false
        )
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding!!.root
    }

    /** A floating window wraps its content to a sliver; this one takes the screen's width, as a phone dialog does. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // layoutRight is the watch-ad button, layoutLeft the remove-ads (premium) button.
        binding!!.layoutRight.setOnClickListener {
            activity?.let { AdDisplayHelper.showRewardedAd(it, AdEventCallback(this, 2)) }
        }
        binding!!.layoutLeft.setOnClickListener {
            listener?.sharedViewModel?.openPremium("SaveRewardedDialog")
            dismiss()
        }
    }

    /**
     * An earned reward saves the edit and closes the dialog.
     */
    fun onRewardEarned() {
        listener?.saveDraft()
        dismiss()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
