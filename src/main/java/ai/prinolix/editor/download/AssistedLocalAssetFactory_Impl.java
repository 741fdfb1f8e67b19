/*
 * Adapts LocalAsset_Factory to AssistedLocalAssetFactory. Callers give a path and a source URL,
 * and the wrapped factory adds the AssetManager and the app directory path. The create method
 * exposes one shared adapter through a Dagger InstanceFactory.
 */
package ai.prinolix.editor.download;

import dagger.internal.InstanceFactory;

import java.io.IOException;

import javax.inject.Provider;

public final class AssistedLocalAssetFactory_Impl implements AssistedLocalAssetFactory {
  private final LocalAsset_Factory delegateFactory;

  AssistedLocalAssetFactory_Impl(LocalAsset_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LocalAsset createLocalAsset(String path, String sourceUrl) throws IOException {
    // Any IOException from building the LocalAsset passes straight through to the caller.
    return delegateFactory.get(path, sourceUrl);
  }

  public static Provider<AssistedLocalAssetFactory> create(LocalAsset_Factory delegateFactory) {
    return InstanceFactory.create(new AssistedLocalAssetFactory_Impl(delegateFactory));
  }
}
