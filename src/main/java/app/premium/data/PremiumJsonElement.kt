/*
 * Wraps the list of carousel items; its serializer requires the list to be present.
 */
package app.premium.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = PremiumJsonElementSerializer::class)
data class PremiumJsonElement(
    val carouselItems: List<CarouselItem>
) {
    /**
     * Shared by both directions of PremiumJsonElementSerializer. Entries of element 0 go through
     * CarouselItemSerializer.
     */
    companion object {
        val childSerializers: Array<KSerializer<*>> = arrayOf(
            ListSerializer(CarouselItemSerializer)
        )
    }
}
