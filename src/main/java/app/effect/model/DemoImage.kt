package app.effect.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required, so input lacking id, thumbnail or asset fails decoding.
 */
@Serializable
@SerialName("DemoImage")
data class DemoImage(
    val id: Long,
    val thumbnail: String,
    val asset: String
) {
    /** The file name of the full image: its asset name. */
    val fileName: String
        get() = asset
}
