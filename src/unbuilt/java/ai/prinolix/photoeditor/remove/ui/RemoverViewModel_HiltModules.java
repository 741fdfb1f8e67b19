/*
 * Hilt modules that register RemoverViewModel. BindsModule adds it to a ViewModel map under its
 * fully qualified class name, and KeyModule adds the same name to a set of keys.
 */
package ai.prinolix.photoeditor.remove.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RemoverViewModel_HiltModules {
  private RemoverViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key string must match the one returned by KeyModule.provide exactly, or the view
     * model cannot be found under its key.
     */
    @Binds
    @IntoMap
    @StringKey("ai.prinolix.photoeditor.remove.ui.RemoverViewModel")
    public abstract ViewModel binds(RemoverViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the map key above, so it must be changed together with it.
      return "ai.prinolix.photoeditor.remove.ui.RemoverViewModel";
    }
  }
}
