package app.dialog;

/**
 * Injector of the share screen (ShareFragment); MembersInjectorImpl implements it.
 */
public interface DialogInjector {
}
