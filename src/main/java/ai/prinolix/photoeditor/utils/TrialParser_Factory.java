/*
 * Builds TrialParser objects from a Context provider. Each get call asks the provider for a
 * Context and passes it to newInstance, so this class keeps no parser of its own.
 */
package ai.prinolix.photoeditor.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrialParser_Factory implements Factory<TrialParser> {
  private final Provider<Context> contextProvider;

  public TrialParser_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrialParser get() {
    // The provider is read on every get rather than once in the constructor.
    return newInstance(contextProvider.get());
  }

  public static TrialParser_Factory create(Provider<Context> contextProvider) {
    return new TrialParser_Factory(contextProvider);
  }

  public static TrialParser newInstance(Context context) {
    return new TrialParser(context);
  }
}
