/*
 * Turns slider values into clone brush settings or the remove tool's brush size, with type
 * choosing which. The fragment is cast to the matching screen on every change.
 */
package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment
import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import androidx.fragment.app.Fragment
import app.common.BitmapUtils
import com.google.android.material.slider.Slider

// type 0 sets the paint strength, 1 the mask alpha, anything else the remove tool size
class SliderValueListener(
    val fragment: Fragment,
    val type: Int,
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (type) {
            0 -> {
                with(fragment as CloneFragment) {
                    // Zero maps to a strength of 1. Other values are scaled and offset by 10, so
                    // 40 gives 40 × 2.55 + 10 = 112 after truncation.
                    if (value == 0.0f) {
                        eventHandler!!.paintStrength = (1 + value).toInt()
                    } else {
                        eventHandler!!.paintStrength = (value * 2.55 + 10).toInt()
                    }
                    // The raw value is stored truncated, so 40.7 is stored as 40.
                    startHeight = value.toInt()
                }
            }
            1 -> {
                with(fragment as CloneFragment) {
                    // Zero maps to an alpha of 10. Other values are scaled by 2.55, so 50 gives
                    // 127 after 127.5 is truncated.
                    if (value == 0.0f) {
                        eventHandler!!.setAlphaOfMask((10 + value).toInt())
                    } else {
                        eventHandler!!.setAlphaOfMask((value * 2.55).toInt())
                    }
                    startWidth = value.toInt()
                }
            }
            else -> {
                val removeFragment = fragment as RemoveFragment
                // Only user drags change the brush size; values set in code are ignored here.
                if (fromUser) {
                    removeFragment.editorViewModel.setBrushSize(value)
                }
            }
        }
    }
}
