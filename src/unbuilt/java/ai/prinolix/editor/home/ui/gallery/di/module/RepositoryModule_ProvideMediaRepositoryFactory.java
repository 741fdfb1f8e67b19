/*
 * Supplies MediaRepository for Dagger through the RepositoryModule singleton, feeding it a Context
 * and GallerySettings taken from two Providers. create only stores the providers, and get()
 * resolves both on each call before delegating to the static provideMediaRepository. That method
 * is also callable directly with values already in hand.
 */
package ai.prinolix.editor.home.ui.gallery.di.module;

import ai.prinolix.editor.home.ui.gallery.data.MediaRepository;
import ai.prinolix.editor.home.ui.gallery.data.factories.GallerySettings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RepositoryModule_ProvideMediaRepositoryFactory implements Factory<MediaRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<GallerySettings> settingsProvider;

  public RepositoryModule_ProvideMediaRepositoryFactory(Provider<Context> contextProvider,
      Provider<GallerySettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MediaRepository get() {
    // The settings provider may itself be backed by
    // RepositoryModule_ProvideGallerySettingsFactory.
    return provideMediaRepository(contextProvider.get(), settingsProvider.get());
  }

  public static RepositoryModule_ProvideMediaRepositoryFactory create(
      Provider<Context> contextProvider, Provider<GallerySettings> settingsProvider) {
    return new RepositoryModule_ProvideMediaRepositoryFactory(contextProvider, settingsProvider);
  }

  public static MediaRepository provideMediaRepository(Context context, GallerySettings settings) {
    // checkNotNullFromProvides turns a null result from the module into an immediate failure here
    // rather than a later crash in a consumer.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMediaRepository(context, settings));
  }
}
