package app.snap;

/**
 * Injector of the snap screen; MembersInjectorImpl implements it.
 */
public interface SnapInjector {
}
