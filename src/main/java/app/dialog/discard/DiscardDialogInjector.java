package app.dialog.discard;

/**
 * Injector of the discard question (DiscardEditDialog); MembersInjectorImpl implements it.
 */
public interface DiscardDialogInjector {
}
