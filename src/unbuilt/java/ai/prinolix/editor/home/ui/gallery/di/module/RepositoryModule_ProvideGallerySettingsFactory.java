/*
 * Supplies GallerySettings for Dagger by calling the RepositoryModule singleton. The factory has
 * no inputs, so a single shared instance serves every caller.
 */
package ai.prinolix.editor.home.ui.gallery.di.module;

import ai.prinolix.editor.home.ui.gallery.data.factories.GallerySettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RepositoryModule_ProvideGallerySettingsFactory implements Factory<GallerySettings> {
  @Override
  public GallerySettings get() {
    return provideGallerySettings();
  }

  public static RepositoryModule_ProvideGallerySettingsFactory create() {
    // Because the factory has no dependencies, every call returns the same object; the holder
    // class delays creating it until create() is first called.
    return InstanceHolder.INSTANCE;
  }

  // Throws if the module returns null settings.
  public static GallerySettings provideGallerySettings() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideGallerySettings());
  }

  private static final class InstanceHolder {
    private static final RepositoryModule_ProvideGallerySettingsFactory INSTANCE = new RepositoryModule_ProvideGallerySettingsFactory();
  }
}
