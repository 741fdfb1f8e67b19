package ai.prinolix.photoeditor.preferences;

import app.billing.BillingRepository;
import ai.prinolix.photoeditor.utils.TrialParser;

import android.content.Context;
import app.premium.PremiumStatusChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PurchaseValidator. Each get() asks all three providers again, so any sharing
 * of the context, parser or payment client comes from those providers, not from here.
 */
public final class PurchaseValidator_Factory implements Factory<PremiumStatusChecker> {
  private final Provider<Context> contextProvider;

  private final Provider<TrialParser> trialParserProvider;

  private final Provider<BillingRepository> clientProvider;

  public PurchaseValidator_Factory(Provider<Context> contextProvider,
      Provider<TrialParser> trialParserProvider, Provider<BillingRepository> clientProvider) {
    this.contextProvider = contextProvider;
    this.trialParserProvider = trialParserProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PremiumStatusChecker get() {
    // Argument order must match the PurchaseValidator constructor: context, trial parser, then
    // payment client.
    return newInstance(contextProvider.get(), trialParserProvider.get(), clientProvider.get());
  }

  public static PurchaseValidator_Factory create(Provider<Context> contextProvider,
      Provider<TrialParser> trialParserProvider, Provider<BillingRepository> clientProvider) {
    return new PurchaseValidator_Factory(contextProvider, trialParserProvider, clientProvider);
  }

  public static PremiumStatusChecker newInstance(Context context, TrialParser trialParser,
      BillingRepository client) {
    return new PremiumStatusChecker(context, trialParser, client);
  }
}
