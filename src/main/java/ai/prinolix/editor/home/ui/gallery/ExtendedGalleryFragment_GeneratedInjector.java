/*
 * Declares the single hook through which a Hilt component fills the injected members of an
 * ExtendedGalleryFragment.
 */
package ai.prinolix.editor.home.ui.gallery;

public interface ExtendedGalleryFragment_GeneratedInjector {
  void injectExtendedGalleryFragment(ExtendedGalleryFragment extendedGalleryFragment);
}
