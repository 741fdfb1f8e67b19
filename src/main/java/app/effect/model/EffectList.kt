/*
 * Holds a tagged group of effect items as one kind of EffectElement, serialized under the name
 * EffectList.
 */
package app.effect.model

import ai.prinolix.photoeditor.core.data.model.Gradient
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing id becomes 0 and a missing enabled becomes true.
 */
@Serializable
@SerialName("EffectList")
data class EffectList(
    val id: Int = 0,
    val name: String,
    val enabled: Boolean = true,
    val tag: String,
    val background: Gradient? = null,
    val thumb: String? = null,
    val items: List<EffectItem>
) : EffectElement
