/*
 * Serves as a Dagger Factory for InferenceAPI. The get method creates a new InferenceAPI from the
 * Context provider on every call. The newInstance method builds one from a Context the caller
 * already holds.
 */
package ai.prinolix.editor.download.inference.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InferenceAPI_Factory implements Factory<InferenceAPI> {
  private final Provider<Context> contextProvider;

  public InferenceAPI_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InferenceAPI get() {
    // Returns a fresh object on each call, and this class keeps no instance.
    return newInstance(contextProvider.get());
  }

  public static InferenceAPI_Factory create(Provider<Context> contextProvider) {
    return new InferenceAPI_Factory(contextProvider);
  }

  public static InferenceAPI newInstance(Context context) {
    return new InferenceAPI(context);
  }
}
