/*
 * A carousel entry made of six strings, all required by CarouselItemSerializer.
 */
package app.premium.data

import kotlinx.serialization.Serializable

@Serializable(with = CarouselItemSerializer::class)
data class CarouselItem(
    val title: String,
    val tag: String,
    val tagColor: String,
    val description: String,
    val beforeImage: String,
    val afterImage: String
)
