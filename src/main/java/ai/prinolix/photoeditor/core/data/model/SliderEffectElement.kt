/*
 * Slider-based Effect variant decoded from JSON, carrying its value range and starting default.
 */
package ai.prinolix.photoeditor.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("sliderEffectElement")
internal data class SliderEffectElement(
    override val id: Int,
    override val name: String,
    override val enabled: Boolean = true,
    val isEnabled: Boolean = true,
    val tag: String,
    val thumbnail: String,
    val maxValue: Float,
    val minValue: Float,
    val defaultValue: Float,
) : Effect
