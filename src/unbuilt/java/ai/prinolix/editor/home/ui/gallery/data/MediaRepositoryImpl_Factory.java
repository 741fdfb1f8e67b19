/*
 * Builds MediaRepositoryImpl for Dagger from an Android Context and GallerySettings, both held as
 * Providers. create stores them, get() resolves both on each call and passes them to newInstance,
 * and newInstance calls the constructor directly.
 */
package ai.prinolix.editor.home.ui.gallery.data;

import ai.prinolix.editor.home.ui.gallery.data.factories.GallerySettings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MediaRepositoryImpl_Factory implements Factory<MediaRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<GallerySettings> settingsProvider;

  public MediaRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<GallerySettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MediaRepositoryImpl get() {
    // The context is resolved before the settings, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }

  public static MediaRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<GallerySettings> settingsProvider) {
    return new MediaRepositoryImpl_Factory(contextProvider, settingsProvider);
  }

  // Callers that already hold both values can use this to skip the providers.
  public static MediaRepositoryImpl newInstance(Context context, GallerySettings settings) {
    return new MediaRepositoryImpl(context, settings);
  }
}
