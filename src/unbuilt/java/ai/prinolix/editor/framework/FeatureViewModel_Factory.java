/*
 * Builds FeatureViewModel instances for Dagger from a PurchasePreferences provider and an
 * EditingSession provider. The get method queries both providers on each call and passes the
 * results, in that order, to the constructor through newInstance. The newInstance method also
 * serves callers that already hold both values.
 */
package ai.prinolix.editor.framework;

import ai.prinolix.editor.framework.session.EditingSession;
import ai.prinolix.photoeditor.preferences.PurchasePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureViewModel_Factory implements Factory<FeatureViewModel> {
  private final Provider<PurchasePreferences> preferencesProvider;

  private final Provider<EditingSession> editingSessionProvider;

  public FeatureViewModel_Factory(Provider<PurchasePreferences> preferencesProvider,
      Provider<EditingSession> editingSessionProvider) {
    this.preferencesProvider = preferencesProvider;
    this.editingSessionProvider = editingSessionProvider;
  }

  @Override
  public FeatureViewModel get() {
    // Providers are read at call time rather than in the constructor, so this factory can exist
    // before its dependencies are built.
    return newInstance(preferencesProvider.get(), editingSessionProvider.get());
  }

  public static FeatureViewModel_Factory create(Provider<PurchasePreferences> preferencesProvider,
      Provider<EditingSession> editingSessionProvider) {
    return new FeatureViewModel_Factory(preferencesProvider, editingSessionProvider);
  }

  public static FeatureViewModel newInstance(PurchasePreferences preferences,
      EditingSession editingSession) {
    return new FeatureViewModel(preferences, editingSession);
  }
}
