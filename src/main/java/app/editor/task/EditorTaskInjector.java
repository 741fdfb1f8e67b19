package app.editor.task;

/**
 * Injector of the object remover (ObjectFragment, InjectableFragment variant 2); MembersInjectorImpl implements it.
 */
public interface EditorTaskInjector {
}
