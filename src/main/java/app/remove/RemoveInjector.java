package app.remove;

/**
 * Injector of the remove screen (RemoveFragment); MembersInjectorImpl implements it.
 */
public interface RemoveInjector {
}
