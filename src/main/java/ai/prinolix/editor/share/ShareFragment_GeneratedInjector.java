/*
 * Declares one method that performs member injection into a ShareFragment.
 */
package ai.prinolix.editor.share;

public interface ShareFragment_GeneratedInjector {
  void injectShareFragment(ShareFragment shareFragment);
}
