/*
 * Empty base type that all the listing metadata kinds implement.
 */
package ai.prinolix.editor.listing.model.metadata

interface FeatureMetadata
