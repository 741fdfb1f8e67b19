/*
 * Binds a boolean layout attribute to an image button, enabling or disabling it and dimming it to
 * match.
 */
package ai.prinolix.editor.framework.ui.taskbar.bindings

import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.BindingAdapter

@BindingAdapter("toggleCompareEnabledDisable")
fun toggleCompareEnabledDisable(button: AppCompatImageButton, isEnabled: Boolean) {
    button.isEnabled = isEnabled
    // Disabled buttons drop to half opacity.
    button.alpha = when(isEnabled) {
        true -> {
            1.0f
        }
        else -> {
            0.5f
        }
    }
}
