/*
 * Builds AlbumRepositoryImpl for Dagger from a single MediaRepository provider. create wraps the
 * provider, get() resolves it on each call, and newInstance calls the constructor.
 */
package ai.prinolix.editor.home.ui.gallery.data;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AlbumRepositoryImpl_Factory implements Factory<AlbumRepositoryImpl> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public AlbumRepositoryImpl_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public AlbumRepositoryImpl get() {
    // The media repository is fetched only when an instance is requested, not when the factory is
    // created.
    return newInstance(mediaRepositoryProvider.get());
  }

  public static AlbumRepositoryImpl_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new AlbumRepositoryImpl_Factory(mediaRepositoryProvider);
  }

  public static AlbumRepositoryImpl newInstance(MediaRepository mediaRepository) {
    return new AlbumRepositoryImpl(mediaRepository);
  }
}
