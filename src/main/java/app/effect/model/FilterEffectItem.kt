/*
 * A serializable filter effect entry implementing EffectItem, with name, asset and thumb required
 * and FilterEffectItemSerializer handling encoding.
 */
package app.effect.model

import kotlinx.serialization.Serializable

@Serializable(with = FilterEffectItemSerializer::class)
data class FilterEffectItem(
    val id: Int = 0,
    val name: String,
    val enabled: Boolean = true,
    val isPremium: Boolean = false,
    val intensity: Int = 0,
    val asset: String,
    val thumb: String
) : EffectItem
