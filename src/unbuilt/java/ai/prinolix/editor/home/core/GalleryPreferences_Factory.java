/*
 * Supplies GalleryPreferences objects to Dagger, building each one from a Context that the
 * injected provider supplies.
 */
package ai.prinolix.editor.home.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleryPreferences_Factory implements Factory<GalleryPreferences> {
  private final Provider<Context> contextProvider;

  public GalleryPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GalleryPreferences get() {
    // The provider is asked again on every get(), so each GalleryPreferences gets whatever Context
    // the provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static GalleryPreferences_Factory create(Provider<Context> contextProvider) {
    return new GalleryPreferences_Factory(contextProvider);
  }

  public static GalleryPreferences newInstance(Context context) {
    return new GalleryPreferences(context);
  }
}
