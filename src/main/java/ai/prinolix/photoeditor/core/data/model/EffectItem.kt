package ai.prinolix.photoeditor.core.data.model

/**
 * An [Effect] that can be marked as premium.
 */
interface EffectItem : Effect {
    /**
     * Whether the effect item is premium.
     */
    val isPremium: Boolean
}
