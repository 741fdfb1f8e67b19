/*
 * Wraps an effect with its row type and its selected, applied and loading flags. The none factory
 * returns the None entry already marked selected.
 */
package ai.prinolix.editor.listing.model

data class FeatureItem(
    val type: FeatureItemType,
    val effectElement: FeatureEffect,
    val isSelected: Boolean = false,
    val isApplied: Boolean = false,
    val isLoading: Boolean = false
) {
    companion object {
        fun none(parentTag: String) = FeatureItem(
            type = FeatureItemType.None,
            effectElement = FeatureEffect.none(parentTag),
            isSelected = true
        )
    }
}
