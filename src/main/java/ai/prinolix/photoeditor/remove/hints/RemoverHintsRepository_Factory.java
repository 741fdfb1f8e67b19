/*
 * Builds RemoverHintsRepository instances for dependency injection. It takes a
 * HintDataStoreManager from the supplied provider each time one is needed.
 */
package ai.prinolix.photoeditor.remove.hints;

import ai.prinolix.editor.framework.hints.HintDataStoreManager;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
public final class RemoverHintsRepository_Factory implements Factory<RemoverHintsRepository> {
  private final Provider<HintDataStoreManager> hintDataStoreProvider;

  public RemoverHintsRepository_Factory(Provider<HintDataStoreManager> hintDataStoreProvider) {
    this.hintDataStoreProvider = hintDataStoreProvider;
  }

  @Override
  public RemoverHintsRepository get() {
    // Each call builds a new repository around whatever HintDataStoreManager the provider returns
    // at that moment.
    return newInstance(hintDataStoreProvider.get());
  }

  public static RemoverHintsRepository_Factory create(
      Provider<HintDataStoreManager> hintDataStoreProvider) {
    return new RemoverHintsRepository_Factory(hintDataStoreProvider);
  }

  /**
   * Static path used when the caller already holds a HintDataStoreManager and needs no provider.
   */
  public static RemoverHintsRepository newInstance(HintDataStoreManager hintDataStore) {
    return new RemoverHintsRepository(hintDataStore);
  }
}
