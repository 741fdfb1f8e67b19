/*
 * Registers GalleryViewModel with Hilt's view-model lookup in two parts: a map entry that binds
 * the view model as a ViewModel under a string key, and a set entry that contributes the same key
 * string.
 */
package ai.prinolix.editor.home.ui.gallery;

import androidx.lifecycle.ViewModel;
import app.gallery.GalleryViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GalleryViewModel_HiltModules {
  private GalleryViewModel_HiltModules() {
  }

  /**
   * Abstract because the binding is only declared: Dagger supplies the ViewModel from the concrete
   * view model's own binding.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ai.prinolix.editor.home.ui.gallery.GalleryViewModel")
    public abstract ViewModel binds(GalleryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.prinolix.editor.home.ui.gallery.GalleryViewModel";
    }
  }
}
