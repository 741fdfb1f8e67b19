/*
 * Metadata for effects whose asset is held as a local asset.
 */
package ai.prinolix.editor.listing.model.metadata

import ai.prinolix.editor.download.LocalAsset

interface LocalAssetMetadata : FeatureMetadata {
    val localAsset: LocalAsset
}
