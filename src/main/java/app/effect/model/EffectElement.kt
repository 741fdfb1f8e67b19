package app.effect.model

/**
 * One element of an effect panel (EffectList, EffectElement2, SliderEffectElement); encoded
 * polymorphically with its subclass name under "type" (JsonConfig).
 */
interface EffectElement
