/*
 * Registers SettingViewModel with Dagger multibindings. KeyModule adds the class name to a string
 * set, and BindsModule maps the instance as a ViewModel under that identical string key.
 */
package ai.prinolix.editor.home.ui.container;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingViewModel_HiltModules {
  private SettingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.prinolix.editor.home.ui.container.SettingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ai.prinolix.editor.home.ui.container.SettingViewModel")
    public abstract ViewModel binds(SettingViewModel vm);
  }
}
