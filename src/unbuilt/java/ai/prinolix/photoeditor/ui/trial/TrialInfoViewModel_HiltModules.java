/*
 * Exposes TrialInfoViewModel to Dagger in two ways. KeyModule adds the view model's fully
 * qualified class name to a set of strings. BindsModule puts the view model into a ViewModel map
 * under that same name.
 */
package ai.prinolix.photoeditor.ui.trial;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TrialInfoViewModel_HiltModules {
  private TrialInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string is identical to the StringKey in BindsModule.
      return "ai.prinolix.photoeditor.ui.trial.TrialInfoViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ai.prinolix.photoeditor.ui.trial.TrialInfoViewModel")
    public abstract ViewModel binds(TrialInfoViewModel vm);
  }
}
