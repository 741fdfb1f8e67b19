package app.dialog;

/**
 * Injector of the share preview (ShareImagePreviewFragment); MembersInjectorImpl implements it.
 */
public interface DialogCallbackInjector {
}
