package ai.prinolix.photoeditor.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A concrete implementation of the [Effect] interface.
 *
 * @property id The identifier of the effect.
 * @property name The name of the effect.
 * @property enabled Whether the effect is enabled or not.
 * @property tag A tag for the effect.
 * @property thumbnail The thumbnail of the effect.
 */
@Serializable
@SerialName("effectElement")
data class EffectElement(
    override val id: Int,
    override val name: String,
    override val enabled: Boolean = true,
    val tag: String,
    val thumbnail: String
) : Effect
