package ai.prinolix.photoeditor.core.data.model

/**
 * A base interface for effects.
 */
interface Effect {

    /**
     * The identifier of the effect.
     */
    val id: Int

    /**
     * The name of the effect.
     */
    val name: String

    /**
     * Whether the effect is enabled or not.
     */
    val enabled: Boolean
}
