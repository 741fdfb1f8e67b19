/*
 * Metadata kinds that expose whether an effect is flagged as premium.
 */
package ai.prinolix.editor.listing.model.metadata

interface PremiumMetadata : FeatureMetadata {
    val isPremium: Boolean
}
