package app.click;

/**
 * Injector of the error-dialog screen; MembersInjectorImpl implements it.
 */
public interface ClickInjector {
}
