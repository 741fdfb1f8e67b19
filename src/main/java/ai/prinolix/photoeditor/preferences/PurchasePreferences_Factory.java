package ai.prinolix.photoeditor.preferences;

import android.content.Context;
import app.premium.PremiumStatusChecker;
import app.purchases.SubscriptionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that holds providers rather than instances, so each get() resolves the context
 * and validator again and returns a new PurchasePreferences.
 */
public final class PurchasePreferences_Factory implements Factory<SubscriptionStore> {
  private final Provider<Context> contextProvider;

  private final Provider<PremiumStatusChecker> purchaseValidatorProvider;

  public PurchasePreferences_Factory(Provider<Context> contextProvider,
      Provider<PremiumStatusChecker> purchaseValidatorProvider) {
    this.contextProvider = contextProvider;
    this.purchaseValidatorProvider = purchaseValidatorProvider;
  }

  @Override
  public SubscriptionStore get() {
    return newInstance(contextProvider.get(), purchaseValidatorProvider.get());
  }

  public static PurchasePreferences_Factory create(Provider<Context> contextProvider,
      Provider<PremiumStatusChecker> purchaseValidatorProvider) {
    return new PurchasePreferences_Factory(contextProvider, purchaseValidatorProvider);
  }

  /**
   * Bypasses the providers; the caller must pass both dependencies itself.
   */
  public static SubscriptionStore newInstance(Context context,
      PremiumStatusChecker purchaseValidator) {
    return new SubscriptionStore(context, purchaseValidator);
  }
}
