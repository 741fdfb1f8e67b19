package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment
import android.view.View
import app.databinding2.LayoutSettingDialogBinding
import app.dialog.showAdDialog
import app.info.InfoDialog
import com.mirator.galnorio.R
import kotlin.math.roundToInt

class CloneClickListener(
    private val fragment: CloneFragment,
    private val action: Int
) : View.OnClickListener {


    /**
     * The action code fixed at construction picks the branch. Any code outside 0 to 4 resets the
     * zoom.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // When this check fails, export waits behind an ad dialog that carries action code
                // 4.
                if (com.bumptech.glide.c_2.l(fragment.requireContext())) {
                    fragment.requireNavigator().navigateToExport("clone_fragment")
                } else {
                    fragment.requireContext().showAdDialog(
                        CloneFragmentAction(fragment, 4)
                    ).show()
                }
            }

            1 -> {
                fragment.showDiscardDialog(CloneFragmentAction(fragment, 5))
            }

            3 -> {
                mg.j_2(fragment.requireContext()).apply {
                    LayoutSettingDialogBinding.inflate(fragment.layoutInflater).also {
                        it.ivCross.setOnClickListener { dismiss() }

                        it.pbHardness.apply {
                            // Labels show whole numbers even though the slider values are floats.
                            setLabelFormatter { value: Float ->
                                value.roundToInt().toString()
                            }

                            // The slider keeps its default value when startHeight is null.
                            fragment.startHeight?.let { value ->
                                setValue(value.toFloat())
                            }

                            // Listener code 0 marks this slider, and code 1 marks the opacity
                            // slider below.
                            addOnChangeListener(CloneSliderChangeListener(fragment, 0))
                        }

                        it.pbOpacity.apply {
                            setLabelFormatter { value: Float ->
                                value.roundToInt().toString()
                            }
                            // The slider keeps its default value when startWidth is null.
                            fragment.startWidth?.let { value ->
                                setValue(value.toFloat())
                            }

                            addOnChangeListener(CloneSliderChangeListener(fragment, 1))
                        }
                        setContentView(it.root)
                        // The bottom sheet behavior is created on first access.
                        if (h == null) {
                            i()
                        }
                        val behavior = h
                        behavior.M = true
                        if (behavior == null) {
                            i()
                        }
                        h.I(3)
                        // The sheet closes on an outside tap as well as from the cross button.
                        setCanceledOnTouchOutside(true)
                        show()
                    }
                }
            }

            2 -> {
                InfoDialog(
                    imageUrl = "android.resource://${fragment.activity?.packageName}/${R.raw.iv_brush_clone}",
                    infoText = "Tap to define the clone source and brush over desired area to apply it.",
                    onDismissListener = CloneFragmentCallback(fragment, 8)
                ).show(fragment.childFragmentManager, "TextToArtDialog")
            }

            4 -> {
                // Throws if cloneView has not been set yet.
                val cloneView = fragment.cloneView!!
                // When this flag is set, leaving asks for confirmation with action code 2.
                // Otherwise the call below runs without a dialog.
                if (cloneView.undoStack) {
                    fragment.showDiscardDialog(CloneFragmentAction(fragment, 2))
                } else {
                    com.bumptech.glide.d_2.f(fragment).p()
                }
            }

            else -> {
                val cloneView = fragment.cloneView!!
                // Both scale axes and currentZoom are reset together to 1.
                cloneView.scaleX = 1f
                cloneView.scaleY = 1f
                cloneView.currentZoom = 1f
            }
        }
    }
}
