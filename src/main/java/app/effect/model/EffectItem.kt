package app.effect.model

/**
 * One selectable effect of a list (FilterEffectItem); encoded polymorphically with its subclass
 * name under "type" (JsonConfig).
 */
interface EffectItem
