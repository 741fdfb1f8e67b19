package app.activity;

/**
 * Injector of the activity-hosted screen; MembersInjectorImpl implements it.
 */
public interface ActivityInjector {
}
