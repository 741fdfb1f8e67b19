/*
 * Declares the hook through which an EditorHomeFragment receives its injected dependencies.
 */
package ai.prinolix.editor.home.ui.editor;

public interface EditorHomeFragment_GeneratedInjector {
  void injectEditorHomeFragment(EditorHomeFragment fragment);
}
