/*
 * Fills four fields of a HomeContainerFragment from providers. injectMembers takes one value from
 * each provider and assigns it through a matching static helper, in a fixed order: purchase
 * preferences, remote config, preference manager, gallery preferences. The helpers write the
 * fragment's fields directly, so those fields must be reachable from this package. A helper can
 * also be called on its own to set just one field.
 */
package ai.prinolix.editor.home.ui.container;

import ai.prinolix.editor.home.core.GalleryPreferences;
import ai.prinolix.photoeditor.core.config.RemoteConfig;
import ai.prinolix.photoeditor.core.sharedpreferences.PreferenceManager;
import ai.prinolix.photoeditor.preferences.PurchasePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeContainerFragment_MembersInjector implements MembersInjector<HomeContainerFragment> {
  private final Provider<PurchasePreferences> purchasePreferencesProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<PreferenceManager> managerProvider;

  private final Provider<GalleryPreferences> galleryPreferencesProvider;

  public HomeContainerFragment_MembersInjector(
      Provider<PurchasePreferences> purchasePreferencesProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<PreferenceManager> managerProvider,
      Provider<GalleryPreferences> galleryPreferencesProvider) {
    this.purchasePreferencesProvider = purchasePreferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.managerProvider = managerProvider;
    this.galleryPreferencesProvider = galleryPreferencesProvider;
  }

  public static MembersInjector<HomeContainerFragment> create(
      Provider<PurchasePreferences> purchasePreferencesProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<PreferenceManager> managerProvider,
      Provider<GalleryPreferences> galleryPreferencesProvider) {
    // All four provider types differ, so passing them in the wrong order fails to compile rather
    // than wiring the wrong field.
    return new HomeContainerFragment_MembersInjector(purchasePreferencesProvider, remoteConfigProvider, managerProvider, galleryPreferencesProvider);
  }

  @Override
  public void injectMembers(HomeContainerFragment instance) {
    // Each provider's get runs once per injection. Injecting the same fragment twice overwrites
    // all four fields with whatever the providers return the second time.
    injectPurchasePreferences(instance, purchasePreferencesProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectManager(instance, managerProvider.get());
    injectGalleryPreferences(instance, galleryPreferencesProvider.get());
  }

  public static void injectPurchasePreferences(HomeContainerFragment instance,
      PurchasePreferences purchasePreferences) {
    // Plain assignment: whatever value arrives, null included, replaces the field's previous
    // content.
    instance.purchasePreferences = purchasePreferences;
  }

  public static void injectRemoteConfig(HomeContainerFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectManager(HomeContainerFragment instance, PreferenceManager manager) {
    instance.manager = manager;
  }

  public static void injectGalleryPreferences(HomeContainerFragment instance,
      GalleryPreferences galleryPreferences) {
    instance.galleryPreferences = galleryPreferences;
  }
}
