/*
 * Shows a progress dialog whose bar fills in randomly timed steps and whose close button appears
 * later. onViewCreated launches two concurrent coroutines on the fragment's lifecycle scope,
 * startProgress and revealCancelButton. Both write only through binding, which onDestroyView
 * nulls, so writes after the view is gone do nothing. Any dismissal calls the supplied listener.
 */
package app.ui.processing

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.mirator.galnorio.R

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.ProgressAdBase as DialogProcessingBinding

import kotlin.random.Random

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProcessingDialogFragment(
    private val message: String? = null,
    private val onDismissListener: () -> Unit = {}
) :
    DialogFragment() {

    /** The form the editor screens call: [flags] picks no other behaviour here. */
    constructor(message: String?, onDismissListener: () -> Unit, flags: Int) : this(message, onDismissListener)

    val onCompleted: (() -> Unit)? = null
    // Public so the extension functions in this package can reach the views; null before
    // onCreateView and after onDestroyView.
    var binding: DialogProcessingBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Counts the progress up past 100, waiting a random step between updates
     * and an extra [finalDelayMillis] once 100 is reached.
     */
    suspend fun runProgress(minStepMillis: Long, maxStepMillis: Long, finalDelayMillis: Long) {
        var progress = 0
        coroutineScope {
            // The loop runs for progress 0 through 100 and increments before showing, so the last
            // update sets 101, after 101 steps.
            while (progress <= 100) {
                if (progress == 100) delay(finalDelayMillis)
                // Random.nextLong(min, max) draws from min inclusive to max exclusive and throws
                // IllegalArgumentException unless max exceeds min.
                progress++
                delay(Random.nextLong(minStepMillis, maxStepMillis))
                // Without a message the text shows the formatted step count; with one, the same
                // message is rewritten on every step.
                if (message.isNullOrEmpty()) {
                    binding?.progressText?.text = getString(
                        R.string.progress_processing_image,
                        progress
                    )
                } else {
                    binding?.progressText?.text = message
                }
                binding?.progressBar?.progress = progress
            }
        }
        onCompleted?.invoke()
        // With a custom message the dialog stays open, leaving the close button or the caller to
        // dismiss it.
        if (message.isNullOrEmpty()) {
            dialog?.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogProcessingBinding.inflate(inflater, container, false)
        // requestWindowFeature has to run before the dialog gets its content, which DialogFragment
        // sets from the view returned here.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
        }
        setStyle(STYLE_NO_FRAME, R.style.Theme_PhotoEditor)
        return binding?.root
    }

    /** A floating window wraps its content to a sliver; this one takes the screen's width, as a phone dialog does. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Separate launches let the close-button timer run while progress counts; both end when
        // the fragment's lifecycle is destroyed.
        lifecycleScope.launch { startProgress() }
        lifecycleScope.launch { revealCancelButton() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        Log.d("RemoverFragmentTAGTAG", "onDismiss:")
        // Runs for any dismissal of the dialog, before the base class handles it.
        onDismissListener.invoke()
        super.onDismiss(dialog)
    }
}
