/*
 * Declares the hook through which a HomeContainerFragment receives its injected dependencies.
 */
package ai.prinolix.editor.home.ui.container;

public interface HomeContainerFragment_GeneratedInjector {
  void injectHomeContainerFragment(HomeContainerFragment fragment);
}
