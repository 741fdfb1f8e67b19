/*
 * Supplies PurchasePreferences objects to Dagger. create stores a Context provider and a
 * PurchaseValidator provider. Each get call asks both providers for a value and passes the two to
 * newInstance, which just runs the constructor.
 */
package ai.prinolix.photoeditor.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasePreferences_Factory implements Factory<PurchasePreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<PurchaseValidator> purchaseValidatorProvider;

  public PurchasePreferences_Factory(Provider<Context> contextProvider,
      Provider<PurchaseValidator> purchaseValidatorProvider) {
    this.contextProvider = contextProvider;
    this.purchaseValidatorProvider = purchaseValidatorProvider;
  }

  @Override
  public PurchasePreferences get() {
    // Both providers are queried on every call, so whether instances share a Context or a
    // validator depends on how those providers are scoped, not on this factory.
    return newInstance(contextProvider.get(), purchaseValidatorProvider.get());
  }

  public static PurchasePreferences_Factory create(Provider<Context> contextProvider,
      Provider<PurchaseValidator> purchaseValidatorProvider) {
    return new PurchasePreferences_Factory(contextProvider, purchaseValidatorProvider);
  }

  public static PurchasePreferences newInstance(Context context,
      PurchaseValidator purchaseValidator) {
    return new PurchasePreferences(context, purchaseValidator);
  }
}
