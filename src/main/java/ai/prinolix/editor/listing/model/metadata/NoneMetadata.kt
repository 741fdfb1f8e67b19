/*
 * Metadata for the none entry: untyped thumb, optional background, required selection gradient.
 */
package ai.prinolix.editor.listing.model.metadata

import ai.prinolix.photoeditor.core.data.model.Gradient

data class NoneMetadata(
    val thumb: Any? = null,
    val background: Gradient?,
    val selection: Gradient
) : FeatureMetadata
