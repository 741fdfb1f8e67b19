package app.premium

/**
 * Implemented by the component (app.di.MembersInjectorImpl) that fills the injected fields of
 * the purchase screen (PurchaseFragment).
 */
interface PremiumInjector
