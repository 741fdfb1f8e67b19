/*
 * Sets the client and preferences fields of an existing PurchaseFragment from two providers.
 * injectMembers takes one value from each provider, client first and then preferences, and hands
 * each one to a static setter. The setters write the fragment's fields directly, so those fields
 * must be visible from this package.
 */
package ai.prinolix.photoeditor.ui.detail;

import ai.prinolix.payments.PaymentClient;
import ai.prinolix.photoeditor.preferences.PurchasePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseFragment_MembersInjector implements MembersInjector<PurchaseFragment> {
  private final Provider<PaymentClient> clientProvider;

  private final Provider<PurchasePreferences> preferencesProvider;

  public PurchaseFragment_MembersInjector(Provider<PaymentClient> clientProvider,
      Provider<PurchasePreferences> preferencesProvider) {
    this.clientProvider = clientProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PurchaseFragment> create(Provider<PaymentClient> clientProvider,
      Provider<PurchasePreferences> preferencesProvider) {
    return new PurchaseFragment_MembersInjector(clientProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PurchaseFragment instance) {
    // Both providers are asked again on every call, so the provider decides whether the fragment
    // gets a shared object or a new one.
    injectClient(instance, clientProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectClient(PurchaseFragment instance, PaymentClient client) {
    instance.client = client;
  }

  public static void injectPreferences(PurchaseFragment instance,
      PurchasePreferences preferences) {
    instance.preferences = preferences;
  }
}
