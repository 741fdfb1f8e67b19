/*
 * Metadata with no fields, usable wherever no details are needed.
 */
package ai.prinolix.editor.listing.model.metadata

class DumbMetadata : FeatureMetadata
