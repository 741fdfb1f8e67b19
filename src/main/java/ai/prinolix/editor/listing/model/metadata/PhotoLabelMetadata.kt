/*
 * Metadata pairing an untyped, nullable image with an optional background gradient.
 */
package ai.prinolix.editor.listing.model.metadata

import ai.prinolix.photoeditor.core.data.model.Gradient

data class PhotoLabelMetadata(
    val image: Any?,
    val background: Gradient?
) : FeatureMetadata
