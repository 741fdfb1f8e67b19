/*
 * Adapts a DownloadManager_Factory to the AssistedDownloadManagerFactory interface. Callers pass
 * only a listener for each manager, and the wrapped factory supplies the Context. The create
 * method wraps one such adapter in a Dagger InstanceFactory.
 */
package ai.prinolix.editor.download;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AssistedDownloadManagerFactory_Impl<T> implements AssistedDownloadManagerFactory<T> {
  private final DownloadManager_Factory<T> delegateFactory;

  AssistedDownloadManagerFactory_Impl(DownloadManager_Factory<T> delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DownloadManager<T> createDownloadManager(DownloadManager.Listener<T> listener) {
    // Each call builds a new DownloadManager through the wrapped factory, and nothing is cached
    // here.
    return delegateFactory.get(listener);
  }

  public static <T> Provider<AssistedDownloadManagerFactory<T>> create(
      DownloadManager_Factory<T> delegateFactory) {
    return InstanceFactory.create(new AssistedDownloadManagerFactory_Impl<T>(delegateFactory));
  }
}
