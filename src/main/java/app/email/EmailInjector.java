package app.email;

/**
 * Injector of the email screen; MembersInjectorImpl implements it.
 */
public interface EmailInjector {
}
