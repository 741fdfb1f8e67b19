/*
 * Builds GalleryViewModel instances for Dagger from an album repository and purchase preferences,
 * each held behind a Provider. create only wraps the two providers and fetches nothing. Each get()
 * asks both providers and forwards their results to newInstance, which calls the constructor.
 */
package ai.prinolix.editor.home.ui.gallery;

import ai.prinolix.editor.home.ui.gallery.data.AlbumRepository;
import ai.prinolix.photoeditor.preferences.PurchasePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GalleryViewModel_Factory implements Factory<GalleryViewModel> {
  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<PurchasePreferences> purchasePreferencesProvider;

  public GalleryViewModel_Factory(Provider<AlbumRepository> albumRepositoryProvider,
      Provider<PurchasePreferences> purchasePreferencesProvider) {
    this.albumRepositoryProvider = albumRepositoryProvider;
    this.purchasePreferencesProvider = purchasePreferencesProvider;
  }

  @Override
  public GalleryViewModel get() {
    // The providers are queried in constructor-argument order, the album repository first.
    return newInstance(albumRepositoryProvider.get(), purchasePreferencesProvider.get());
  }

  public static GalleryViewModel_Factory create(
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<PurchasePreferences> purchasePreferencesProvider) {
    return new GalleryViewModel_Factory(albumRepositoryProvider, purchasePreferencesProvider);
  }

  // Static so that a caller already holding both dependencies can build the view model directly,
  // without providers.
  public static GalleryViewModel newInstance(AlbumRepository albumRepository,
      PurchasePreferences purchasePreferences) {
    return new GalleryViewModel(albumRepository, purchasePreferences);
  }
}
