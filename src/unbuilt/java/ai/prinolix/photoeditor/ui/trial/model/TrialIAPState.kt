/*
 * Models the trial purchase screen's state as loading, failed, or loaded with yearly product
 * details and optional explanation text.
 */
package ai.prinolix.photoeditor.ui.trial.model

import ai.prinolix.payments.models.VyroSkuDetails
import ai.prinolix.photoeditor.ui.models.ResourceText

sealed class TrialIAPState {
    /**
     * Yields null for Loading and Error, so callers can reach Loaded fields with a safe call.
     */
    val loadedState: Loaded? get() = this as? Loaded
    val isError: Boolean get() = this is Error
    val isLoaded: Boolean get() = this is Loaded
    val isLoading: Boolean get() = this is Loading

    object Loading : TrialIAPState()
    object Error : TrialIAPState()
    data class Loaded(
        val yearlySkuDetails: VyroSkuDetails,
        val explanationText: ResourceText? = null
    ) : TrialIAPState()
}
