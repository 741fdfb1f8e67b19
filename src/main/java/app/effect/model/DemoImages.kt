/*
 * Wraps a list of demo images in one object serialized as DemoImages.
 */
package app.effect.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("DemoImages")
data class DemoImages(
    val images: List<DemoImage>
)
