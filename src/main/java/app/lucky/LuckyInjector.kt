package app.lucky

/**
 * Implemented by the component (app.di.MembersInjectorImpl) that fills the injected fields of
 * the lucky-offer dialog.
 */
interface LuckyInjector
