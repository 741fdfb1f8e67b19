/*
 * Supplies PurchaseValidator objects to Dagger. create stores providers for a Context, a
 * TrialParser and a PaymentClient. Each get call draws one value from each provider and hands them
 * to newInstance, which calls the constructor in that same argument order.
 */
package ai.prinolix.photoeditor.preferences;

import ai.prinolix.payments.PaymentClient;
import ai.prinolix.photoeditor.utils.TrialParser;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseValidator_Factory implements Factory<PurchaseValidator> {
  private final Provider<Context> contextProvider;

  private final Provider<TrialParser> trialParserProvider;

  private final Provider<PaymentClient> clientProvider;

  public PurchaseValidator_Factory(Provider<Context> contextProvider,
      Provider<TrialParser> trialParserProvider, Provider<PaymentClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.trialParserProvider = trialParserProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PurchaseValidator get() {
    // The providers are asked in constructor order on each call. Any sharing of the TrialParser or
    // PaymentClient between instances comes from how those providers are scoped.
    return newInstance(contextProvider.get(), trialParserProvider.get(), clientProvider.get());
  }

  public static PurchaseValidator_Factory create(Provider<Context> contextProvider,
      Provider<TrialParser> trialParserProvider, Provider<PaymentClient> clientProvider) {
    return new PurchaseValidator_Factory(contextProvider, trialParserProvider, clientProvider);
  }

  public static PurchaseValidator newInstance(Context context, TrialParser trialParser,
      PaymentClient client) {
    return new PurchaseValidator(context, trialParser, client);
  }
}
