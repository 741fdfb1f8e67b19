/*
 * Registers SharedPurchaseViewModel with Dagger multibindings through two modules. KeyModule adds
 * the view model's fully qualified class name to a set of strings. BindsModule puts the view model
 * into a ViewModel map under that same name.
 */
package ai.prinolix.photoeditor.ui.parent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SharedPurchaseViewModel_HiltModules {
  private SharedPurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string equals the StringKey in BindsModule, so both bindings name the same class.
      return "ai.prinolix.photoeditor.ui.parent.SharedPurchaseViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ai.prinolix.photoeditor.ui.parent.SharedPurchaseViewModel")
    public abstract ViewModel binds(SharedPurchaseViewModel vm);
  }
}
