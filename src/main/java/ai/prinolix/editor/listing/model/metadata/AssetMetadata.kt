/*
 * Metadata for effects backed by an asset identified by a string.
 */
package ai.prinolix.editor.listing.model.metadata

interface AssetMetadata : FeatureMetadata {
    val asset: String
}
