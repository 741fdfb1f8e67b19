/*
 * Builds HomeContainerViewModel instances from a PreferenceManager provider. get fetches a value
 * from the provider and passes it to newInstance. create and newInstance let callers build the
 * factory or the view model directly.
 */
package ai.prinolix.editor.home.ui.container;

import ai.prinolix.photoeditor.core.sharedpreferences.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeContainerViewModel_Factory implements Factory<HomeContainerViewModel> {
  private final Provider<PreferenceManager> sharedPreferencesProvider;

  public HomeContainerViewModel_Factory(
      Provider<PreferenceManager> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public HomeContainerViewModel get() {
    // Each call returns a new view model. Whether the PreferenceManager behind it is shared
    // depends on how the provider is scoped.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static HomeContainerViewModel_Factory create(
      Provider<PreferenceManager> sharedPreferencesProvider) {
    return new HomeContainerViewModel_Factory(sharedPreferencesProvider);
  }

  public static HomeContainerViewModel newInstance(PreferenceManager sharedPreferences) {
    return new HomeContainerViewModel(sharedPreferences);
  }
}
