/*
 * Builds EditorHomeViewModel instances from an EditingSession provider and a RemoteConfig
 * provider. get pulls one value from each and passes them to newInstance, while create and
 * newInstance let callers build the factory or the view model directly.
 */
package ai.prinolix.editor.home.ui.editor;

import ai.prinolix.editor.framework.session.EditingSession;
import ai.prinolix.photoeditor.core.config.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditorHomeViewModel_Factory implements Factory<EditorHomeViewModel> {
  private final Provider<EditingSession> sessionProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public EditorHomeViewModel_Factory(Provider<EditingSession> sessionProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.sessionProvider = sessionProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public EditorHomeViewModel get() {
    // The session provider is asked first, then remote config. Each call builds a new view model
    // whose dependencies depend on the providers' scoping.
    return newInstance(sessionProvider.get(), remoteConfigProvider.get());
  }

  public static EditorHomeViewModel_Factory create(Provider<EditingSession> sessionProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new EditorHomeViewModel_Factory(sessionProvider, remoteConfigProvider);
  }

  // Arguments go to the constructor in the same order, session first, then remote config.
  public static EditorHomeViewModel newInstance(EditingSession session, RemoteConfig remoteConfig) {
    return new EditorHomeViewModel(session, remoteConfig);
  }
}
