/*
 * Metadata for label items carrying an optional, nullable background gradient.
 */
package ai.prinolix.editor.listing.model.metadata

import ai.prinolix.photoeditor.core.data.model.Gradient

data class LabelMetadata(
    val background: Gradient?
) : FeatureMetadata
