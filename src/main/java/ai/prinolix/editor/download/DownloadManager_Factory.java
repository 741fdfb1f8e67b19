/*
 * Builds DownloadManager objects that pair a Context with a listener the caller supplies. The
 * Context is taken from a provider on each get call. The newInstance method lets callers that
 * already hold a Context skip the provider.
 */
package ai.prinolix.editor.download;

import android.content.Context;

import javax.inject.Provider;

public final class DownloadManager_Factory<T> {
  private final Provider<Context> contextProvider;

  public DownloadManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public DownloadManager<T> get(DownloadManager.Listener<T> listener) {
    // The Context is fetched anew on each call, so whatever the provider returns at that moment is
    // used.
    return newInstance(contextProvider.get(), listener);
  }

  public static <T> DownloadManager_Factory<T> create(Provider<Context> contextProvider) {
    return new DownloadManager_Factory<T>(contextProvider);
  }

  public static <T> DownloadManager<T> newInstance(Context context,
      DownloadManager.Listener<T> listener) {
    return new DownloadManager<T>(context, listener);
  }
}
