/*
 * Registers a view model with Dagger multibindings. KeyModule adds the name string to a set, and
 * BindsModule maps the imported EditorHomeViewModel type as a ViewModel under the identical string
 * key, so the two literals must match.
 */
package ai.prinolix.editor.home.ui.editor;

import androidx.lifecycle.ViewModel;
import app.home.editor.EditorHomeViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditorHomeViewModel_HiltModules {
  private EditorHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ai.prinolix.editor.home.ui.editor.EditorHomeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ai.prinolix.editor.home.ui.editor.EditorHomeViewModel")
    public abstract ViewModel binds(EditorHomeViewModel vm);
  }
}
