/*
 * Handles taps on the clone screen by branching on an action code fixed when the listener is
 * built. The branches are a discard confirmation, a settings bottom sheet with two sliders, an
 * info dialog, back navigation that depends on pending undo history, and a zoom reset. Each branch
 * reads or drives state on the owning fragment, such as its start sizes, its event handler and its
 * dialogs. Follow-up work goes to helper objects built with the same fragment and their own codes.
 */
package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment
import android.view.View
import app.databinding2.LayoutSettingDialogBinding
import androidx.navigation.fragment.NavHostFragment
import app.info.InfoDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mirator.galnorio.R
import kotlin.math.roundToInt

class CloneClickListener(
    private val fragment: CloneFragment,
    private val action: Int
) : View.OnClickListener {


    /**
     * The action code fixed at construction picks the branch. Any code outside 1 to 4 resets the
     * zoom.
     */
    override fun onClick(view: View?) {
        when (action) {
            1 -> {
                // The confirmation comes first, and the discard itself is carried by the action
                // object built with code 5.
                fragment.showDiscardDialog(CloneFragmentAction(fragment, 5))
            }

            3 -> {
                BottomSheetDialog(fragment.requireContext()).apply {
                    LayoutSettingDialogBinding.inflate(fragment.layoutInflater).also {
                        it.ivCross.setOnClickListener { dismiss() }

                        // This slider is seeded from startHeight and reports changes through a
                        // listener with code 0, while the opacity slider below uses startWidth and
                        // code 1.
                        it.pbHardness.apply {
                            // Labels show the value rounded to a whole number, so 12.6 shows as
                            // "13".
                            setLabelFormatter { value: Float ->
                                value.roundToInt().toString()
                            }

                            // When startHeight is null, the slider keeps whatever value the layout
                            // gives it.
                            fragment.startHeight?.let { value ->
                                setValue(value.toFloat())
                            }

                            addOnChangeListener(SliderValueListener(fragment, 0))
                        }

                        it.pbOpacity.apply {
                            setLabelFormatter { value: Float ->
                                value.roundToInt().toString()
                            }
                            fragment.startWidth?.let { value ->
                                setValue(value.toFloat())
                            }

                            addOnChangeListener(SliderValueListener(fragment, 1))
                        }
                        setContentView(it.root)
                        // The sheet opens fully expanded and skips the collapsed state.
                        behavior.skipCollapsed = true
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        // Tapping outside the sheet closes it, just as the cross button does.
                        setCanceledOnTouchOutside(true)
                        show()
                    }
                }
            }

            2 -> {
                // Shows a bundled raw resource addressed by a package URI, and runs the fragment
                // callback with code 8 when the dialog is dismissed.
                InfoDialog(
                    imageUrl = "android.resource://${fragment.activity?.packageName}/${R.raw.iv_brush_clone}",
                    infoText = "Tap to define the clone source and brush over desired area to apply it.",
                    onDismissListener = CloneFragmentCallback(fragment, 8)
                ).show(fragment.childFragmentManager, "TextToArtDialog")
            }

            4 -> {
                // eventHandler must already be set here, or the !! throws.
                val cloneView = fragment.eventHandler!!
                // With undo history present, leaving goes through the discard dialog (code 2);
                // with none, it navigates up at once.
                if (cloneView.undoStack) {
                    fragment.showDiscardDialog(CloneFragmentAction(fragment, 2))
                } else {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }

            else -> {
                val cloneView = fragment.eventHandler!!
                // Both axis scales and the stored scale factor are reset together so they stay in
                // agreement.
                cloneView.scaleX = 1f
                cloneView.scaleY = 1f
                cloneView.scaleFactor = 1f
            }
        }
    }
}
