/*
 * A UiState holding the yearly SKU details and an optional explanation text, which toString labels
 * Loaded.
 */
package app.purchase2

import app.galnorio.ui.ResourceText
import billing.SkuDetailsWrapper

internal data class LoadedState(
    val yearlySkuDetails: SkuDetailsWrapper,
    val explanationText: ResourceText?
) : UiState() {
    override fun toString(): String =
        "Loaded(yearlySkuDetails=$yearlySkuDetails, explanationText=$explanationText)"
}
