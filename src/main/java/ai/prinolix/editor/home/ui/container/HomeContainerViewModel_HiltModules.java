/*
 * Registers HomeContainerViewModel with Dagger multibindings. KeyModule adds the class name to a
 * set of strings, and BindsModule puts the instance into a ViewModel map under that same string,
 * so the two strings have to stay identical.
 */
package ai.prinolix.editor.home.ui.container;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeContainerViewModel_HiltModules {
  private HomeContainerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.prinolix.editor.home.ui.container.HomeContainerViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ai.prinolix.editor.home.ui.container.HomeContainerViewModel")
    public abstract ViewModel binds(HomeContainerViewModel vm);
  }
}
