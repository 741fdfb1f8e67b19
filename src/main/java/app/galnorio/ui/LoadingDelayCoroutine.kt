package app.galnorio.ui

import app.image.DetectionState
import com.mirator.galnorio.R
import kotlinx.coroutines.delay

/**
 * Temporarily displays a loading animation with a forced delay.
 * Then handles the current source state and resets the mask after a further delay.
 *
 */
internal suspend fun GalnoRioViewModel.showLoadingDelayed() {
    showMaskSettings(
        R.string.loading,
        true
    )
    delay(1000L)
    // Throws if the source value is null or not a DetectionState.
    val result = editingSession.source.value as DetectionState
    handleEditResult(result)
    // The primary mask is cleared five seconds after the result is handled.
    delay(5000L)
    resetPrimaryMask()
}
