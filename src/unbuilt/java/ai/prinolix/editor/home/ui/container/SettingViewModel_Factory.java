/*
 * Builds SettingViewModel instances from a PurchasePreferences provider. get fetches a value on
 * each call and hands it to newInstance, while create and newInstance let callers build the
 * factory or the view model directly.
 */
package ai.prinolix.editor.home.ui.container;

import ai.prinolix.photoeditor.preferences.PurchasePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<PurchasePreferences> prefProvider;

  public SettingViewModel_Factory(Provider<PurchasePreferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  @Override
  public SettingViewModel get() {
    // Every call yields a new view model, even if the provider returns the same preferences
    // object.
    return newInstance(prefProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<PurchasePreferences> prefProvider) {
    return new SettingViewModel_Factory(prefProvider);
  }

  public static SettingViewModel newInstance(PurchasePreferences pref) {
    return new SettingViewModel(pref);
  }
}
