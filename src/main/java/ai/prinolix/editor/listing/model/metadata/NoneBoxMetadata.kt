/*
 * Metadata holding an untyped, nullable thumbnail, null when not supplied.
 */
package ai.prinolix.editor.listing.model.metadata

data class NoneBoxMetadata(val thumb: Any? = null): FeatureMetadata
