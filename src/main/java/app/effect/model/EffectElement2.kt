package app.effect.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "effectElement" differs from the class name, so renaming either changes encoded
 * output differently. Absent enabled decodes as true.
 */
@Serializable
@SerialName("effectElement")
data class EffectElement2(
    val id: Int,
    val name: String,
    val enabled: Boolean = true,
    val tag: String,
    val thumbnail: String,
) : EffectElement {
    // Reported under the serial type's display name rather than the Kotlin class name.
    override fun toString(): String =
        "EffectElement(id=$id, name=$name, enabled=$enabled, tag=$tag, thumbnail=$thumbnail)"
}
