package app.discount

/**
 * Implemented by the component (app.di.MembersInjectorImpl) that fills the injected fields of
 * the discount dialog.
 */
interface DiscountInjector
