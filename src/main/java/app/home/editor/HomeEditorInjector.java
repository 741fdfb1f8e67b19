package app.home.editor;

/**
 * Injector of the editor home screen; MembersInjectorImpl implements it.
 */
public interface HomeEditorInjector {
}
