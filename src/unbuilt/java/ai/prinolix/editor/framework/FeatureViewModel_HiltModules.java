/*
 * Registers FeatureViewModel with Hilt's view-model support under its fully qualified class name.
 * BindsModule puts it into a map of ViewModel keyed by that name, and KeyModule adds the same name
 * to a set of strings.
 */
package ai.prinolix.editor.framework;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeatureViewModel_HiltModules {
  private FeatureViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ai.prinolix.editor.framework.FeatureViewModel")
    public abstract ViewModel binds(FeatureViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the StringKey on the binds method exactly, or the key set and the
      // map no longer refer to the same entry.
      return "ai.prinolix.editor.framework.FeatureViewModel";
    }
  }
}
