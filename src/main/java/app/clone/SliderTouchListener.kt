/*
 * Shows a brush preview while a slider is dragged and hides it on release. For type 0 the preview
 * is a view on the clone screen's binding; otherwise it is a flag on the remove screen's view
 * model. target is cast on every touch, so a target that does not match its type throws
 * ClassCastException on the first drag.
 */
package app.clone

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import android.view.View
import app.common.BitmapUtils
import app.databinding2.FragmentCloneBinding
import com.google.android.material.slider.Slider.OnSliderTouchListener as SliderTouchCallback
import com.google.android.material.slider.Slider

// type 0 toggles the clone brush preview, anything else the remove screen's preview
class SliderTouchListener(
    val target: Any,
    val type: Int,
) : SliderTouchCallback {

    override fun onStartTrackingTouch(slider: Slider) {
        when (type) {
            0 -> {
                with(target as FragmentCloneBinding) {
                    brushPreview.apply {
                        // The preview becomes visible only for the length of the drag.
                        visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                val fragment = target as RemoveFragment
                // The remove screen's preview is switched through its view model, not through a
                // view.
                fragment.editorViewModel.setBrushPreviewVisible(true)
            }
        }
    }

    override fun onStopTrackingTouch(slider: Slider) {
        when (type) {
            0 -> {
                with(target as FragmentCloneBinding) {
                    brushPreview.apply {
                        // INVISIBLE rather than GONE keeps the preview's layout space, so nothing
                        // around it shifts between drags.
                        visibility = View.INVISIBLE
                    }
                }
            }
            else -> {
                val fragment = target as RemoveFragment
                fragment.editorViewModel.setBrushPreviewVisible(false)
            }
        }
    }
}
