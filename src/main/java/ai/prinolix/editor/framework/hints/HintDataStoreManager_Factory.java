/*
 * Builds HintDataStoreManager instances for Dagger. get() resolves the DataStore from its provider
 * at call time and passes it to newInstance, so each get() yields a new manager. create() only
 * wraps the provider.
 */
package ai.prinolix.editor.framework.hints;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HintDataStoreManager_Factory implements Factory<HintDataStoreManager> {
  private final Provider<DataStore<AppEditorHintPreferences>> dataStoreProvider;

  public HintDataStoreManager_Factory(
      Provider<DataStore<AppEditorHintPreferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public HintDataStoreManager get() {
    return newInstance(dataStoreProvider.get());
  }

  public static HintDataStoreManager_Factory create(
      Provider<DataStore<AppEditorHintPreferences>> dataStoreProvider) {
    return new HintDataStoreManager_Factory(dataStoreProvider);
  }

  /**
   * Also callable directly with an existing DataStore, skipping the provider.
   */
  public static HintDataStoreManager newInstance(DataStore<AppEditorHintPreferences> dataStore) {
    return new HintDataStoreManager(dataStore);
  }
}
