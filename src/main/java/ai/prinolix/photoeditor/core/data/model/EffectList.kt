/*
 * A serializable Effect that groups a list of effect items under a tag, with optional gradient
 * background and thumbnail.
 */
package ai.prinolix.photoeditor.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName sets the type name kotlinx.serialization writes when this is serialized
 * polymorphically as an Effect.
 */
@Serializable
@SerialName("EffectList")
data class EffectList(
    override val id: Int = 0,
    override val name: String,
    override val enabled: Boolean = true,
    val tag: String,
    val background: Gradient? = null,
    val thumb: String? = null,
    val items: List<EffectItem>
) : Effect
