/*
 * Top-level JSON shape that wraps the list of carousel entries for deserialization.
 */
package ai.prinolix.photoeditor.data

import kotlinx.serialization.Serializable

@Serializable
data class PremiumJsonElement(
    val carouselItems: List<CarouselItem>
)
