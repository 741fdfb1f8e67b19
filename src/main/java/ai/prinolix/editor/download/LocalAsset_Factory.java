/*
 * Builds LocalAsset objects from a caller's path and source URL, plus an AssetManager and an app
 * directory path. Both injected values are pulled from providers on each get call. The get and
 * newInstance methods end in the same constructor call, so newInstance serves code that already
 * holds both injected values.
 */
package ai.prinolix.editor.download;

import android.content.res.AssetManager;

import java.io.IOException;

import javax.inject.Provider;

public final class LocalAsset_Factory {
  private final Provider<AssetManager> assetManagerProvider;

  /**
   * Supplies the string passed as the fourth constructor argument, appDirPath.
   */
  private final Provider<String> appDirPathProvider;

  public LocalAsset_Factory(Provider<AssetManager> assetManagerProvider,
      Provider<String> appDirPathProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.appDirPathProvider = appDirPathProvider;
  }

  public LocalAsset get(String path, String sourceUrl) throws IOException {
    // Java evaluates arguments left to right, so the AssetManager is fetched before the app
    // directory path. An IOException from the LocalAsset constructor reaches the caller unchanged.
    return newInstance(assetManagerProvider.get(), path, sourceUrl, appDirPathProvider.get());
  }

  public static LocalAsset_Factory create(Provider<AssetManager> assetManagerProvider,
      Provider<String> appDirPathProvider) {
    return new LocalAsset_Factory(assetManagerProvider, appDirPathProvider);
  }

  public static LocalAsset newInstance(AssetManager assetManager, String path, String sourceUrl,
      String appDirPath) throws IOException {
    return new LocalAsset(assetManager, path, sourceUrl, appDirPath);
  }
}
