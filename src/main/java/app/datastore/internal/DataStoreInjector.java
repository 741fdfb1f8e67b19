package app.datastore.internal;

/**
 * Injector of the home container (the screen that holds the drawer); MembersInjectorImpl
 * implements it.
 */
public interface DataStoreInjector {
}
