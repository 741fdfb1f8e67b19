/*
 * Metadata kinds whose thumbnail is given as an Int thumb value.
 */
package ai.prinolix.editor.listing.model.metadata

interface ResourceThumbMetadata : FeatureMetadata{
    val thumb: Int
}
