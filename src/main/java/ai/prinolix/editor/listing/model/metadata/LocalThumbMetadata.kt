/*
 * Metadata giving a thumbnail name with its local and remote directories.
 */
package ai.prinolix.editor.listing.model.metadata

interface LocalThumbMetadata : FeatureMetadata {
    val localThumbDir: String
    val remoteThumbDir: String
    val thumb: String
}
