/*
 * Metadata for slider effects exposing an intensity plus minimum and maximum values.
 */
package ai.prinolix.editor.listing.model.metadata

interface SliderIntensityMetadata : FeatureMetadata {
    val maxValue: Int
    val minValue: Int
    val intensity: Int
}
