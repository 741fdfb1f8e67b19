package app.ui.processing

/**
 * Implemented by the component (app.di.MembersInjectorImpl) that fills the injected fields of
 * the processing dialog.
 */
interface ProcessingInjector
