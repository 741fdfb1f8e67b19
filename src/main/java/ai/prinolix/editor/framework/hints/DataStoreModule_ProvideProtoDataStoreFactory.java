/*
 * Supplies the DataStore of AppEditorHintPreferences to Dagger. Each get() call pulls a Context
 * from the injected provider and hands it to DataStoreModule.INSTANCE.provideProtoDataStore.
 * create() only wraps the provider and builds nothing yet.
 */
package ai.prinolix.editor.framework.hints;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideProtoDataStoreFactory implements Factory<DataStore<AppEditorHintPreferences>> {
  private final Provider<Context> appContextProvider;

  public DataStoreModule_ProvideProtoDataStoreFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStore<AppEditorHintPreferences> get() {
    return provideProtoDataStore(appContextProvider.get());
  }

  public static DataStoreModule_ProvideProtoDataStoreFactory create(
      Provider<Context> appContextProvider) {
    return new DataStoreModule_ProvideProtoDataStoreFactory(appContextProvider);
  }

  public static DataStore<AppEditorHintPreferences> provideProtoDataStore(Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null DataStore.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideProtoDataStore(appContext));
  }
}
