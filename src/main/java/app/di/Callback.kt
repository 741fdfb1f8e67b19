package app.di

/**
 * The application's injector: the generated component implements it, and BaseApplication casts
 * the component to it before filling App's fields.
 */
interface Callback
