/*
 * Builds ShareViewModel instances for the dependency graph from two providers, one for the editing
 * session and one for purchase preferences. get asks each provider anew and passes the results to
 * newInstance, which calls the constructor. create only wraps the providers.
 */
package ai.prinolix.editor.share;

import ai.prinolix.editor.framework.session.EditingSession;
import ai.prinolix.photoeditor.preferences.PurchasePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareViewModel_Factory implements Factory<ShareViewModel> {
  private final Provider<EditingSession> editingSessionProvider;

  private final Provider<PurchasePreferences> purchasePreferencesProvider;

  public ShareViewModel_Factory(Provider<EditingSession> editingSessionProvider,
      Provider<PurchasePreferences> purchasePreferencesProvider) {
    this.editingSessionProvider = editingSessionProvider;
    this.purchasePreferencesProvider = purchasePreferencesProvider;
  }

  @Override
  public ShareViewModel get() {
    // Each call queries both providers, so whether the dependencies are shared depends on their
    // scopes, but the view model is new every time.
    return newInstance(editingSessionProvider.get(), purchasePreferencesProvider.get());
  }

  public static ShareViewModel_Factory create(
      Provider<EditingSession> editingSessionProvider,
      Provider<PurchasePreferences> purchasePreferencesProvider) {
    return new ShareViewModel_Factory(editingSessionProvider, purchasePreferencesProvider);
  }

  public static ShareViewModel newInstance(EditingSession editingSession,
      PurchasePreferences purchasePreferences) {
    return new ShareViewModel(editingSession, purchasePreferences);
  }
}
