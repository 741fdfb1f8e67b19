/*
 * Creates EditingSession objects for Dagger. Each get() call fetches a Context from the provider
 * and constructs a new session with it. create() just wraps the provider.
 */
package ai.prinolix.editor.framework.session;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditingSession_Factory implements Factory<EditingSession> {
  private final Provider<Context> contextProvider;

  public EditingSession_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EditingSession get() {
    return newInstance(contextProvider.get());
  }

  public static EditingSession_Factory create(Provider<Context> contextProvider) {
    return new EditingSession_Factory(contextProvider);
  }

  public static EditingSession newInstance(Context context) {
    return new EditingSession(context);
  }
}
