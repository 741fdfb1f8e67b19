/*
 * Plain data holder that implements the Int-thumb metadata interface directly.
 */
package ai.prinolix.editor.listing.model.metadata

data class ResourceThumbMetadataImpl(override val thumb: Int): ResourceThumbMetadata
