package app.chat;

/**
 * Injector of the chat screen; MembersInjectorImpl implements it.
 */
public interface ChatInjector {
}
