/*
 * Describes a filter effect, a kind of EffectItem that kotlinx.serialization tags "filter" and
 * that carries an asset, a thumbnail and an intensity.
 */
package ai.prinolix.photoeditor.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input may omit id, enabled, isPremium and intensity because they have defaults, but name, asset
 * and thumb are required.
 */
@Serializable
@SerialName("filter")
data class FilterEffectItem(
    override val id: Int = 0,
    override val name: String,
    override val enabled: Boolean = true,
    override val isPremium: Boolean = false,

    val intensity: Int = 0,
    val asset: String,
    val thumb: String,
) : EffectItem
