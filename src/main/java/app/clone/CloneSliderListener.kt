package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment
import app.databinding2.FragmentCloneBinding
import com.google.android.material.slider.Slider

// Sets the clone brush size from the screen's slider.
class CloneSliderListener(
    val fragment: CloneFragment,
    val panel: FragmentCloneBinding,
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        fragment.eventHandler?.patchingWidth = value
        // The preview circle shows the brush at its new size.
        panel.brushPreview.scaleX = value / slider.valueTo
        panel.brushPreview.scaleY = value / slider.valueTo
    }
}
