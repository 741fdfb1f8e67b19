/*
 * Supplies AlbumRepository for Dagger by asking the RepositoryModule singleton's
 * provideAlbumRepository method, passing it a MediaRepository taken from a Provider. get()
 * resolves the provider on each call and routes the result through the static
 * provideAlbumRepository, which the component can also call directly.
 */
package ai.prinolix.editor.home.ui.gallery.di.module;

import ai.prinolix.editor.home.ui.gallery.data.AlbumRepository;
import ai.prinolix.editor.home.ui.gallery.data.MediaRepository;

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
public final class RepositoryModule_ProvideAlbumRepositoryFactory implements Factory<AlbumRepository> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public RepositoryModule_ProvideAlbumRepositoryFactory(
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public AlbumRepository get() {
    return provideAlbumRepository(mediaRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideAlbumRepositoryFactory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new RepositoryModule_ProvideAlbumRepositoryFactory(mediaRepositoryProvider);
  }

  public static AlbumRepository provideAlbumRepository(MediaRepository mediaRepository) {
    // Delegates to RepositoryModule.INSTANCE and passes the result through
    // checkNotNullFromProvides, which throws if the module returns null, so a null repository
    // never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAlbumRepository(mediaRepository));
  }
}
