/*
 * A serializable effect element carrying a float range and default value; only enabled and
 * isEnabled have defaults, and SliderEffectElementSerializer encodes it.
 */
package app.effect.model

import kotlinx.serialization.Serializable

@Serializable(with = SliderEffectElementSerializer::class)
data class SliderEffectElement(
    val id: Int,
    val name: String,
    val enabled: Boolean = true,
    val isEnabled: Boolean = true,
    val tag: String,
    val thumbnail: String,
    val maxValue: Float,
    val minValue: Float,
    val defaultValue: Float
) : EffectElement
