/*
 * Registers TutorialViewModel with Hilt in two halves. BindsModule puts it into a string-keyed map
 * of ViewModels, and KeyModule adds the same string to a set of keys.
 */
package ai.prinolix.tutorial.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TutorialViewModel_HiltModules {
  private TutorialViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ai.prinolix.tutorial.ui.TutorialViewModel")
    public abstract ViewModel binds(TutorialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the @StringKey above character for character, or the key set and the map
      // fall out of step.
      return "ai.prinolix.tutorial.ui.TutorialViewModel";
    }
  }
}
