/*
 * Produces TrialInfoViewModel objects from providers of the Application, a PaymentClient and a
 * TrialParser. The constructor only stores the providers. get resolves them when it is called and
 * passes the values to newInstance, which calls the view model constructor with the arguments in
 * the same order.
 */
package ai.prinolix.photoeditor.ui.trial;

import ai.prinolix.payments.PaymentClient;
import ai.prinolix.photoeditor.utils.TrialParser;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrialInfoViewModel_Factory implements Factory<TrialInfoViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<PaymentClient> clientProvider;

  private final Provider<TrialParser> trialParserProvider;

  public TrialInfoViewModel_Factory(Provider<Application> appProvider,
      Provider<PaymentClient> clientProvider, Provider<TrialParser> trialParserProvider) {
    this.appProvider = appProvider;
    this.clientProvider = clientProvider;
    this.trialParserProvider = trialParserProvider;
  }

  @Override
  public TrialInfoViewModel get() {
    // A new view model is created on every get, and the three values are fetched in argument
    // order.
    return newInstance(appProvider.get(), clientProvider.get(), trialParserProvider.get());
  }

  public static TrialInfoViewModel_Factory create(Provider<Application> appProvider,
      Provider<PaymentClient> clientProvider, Provider<TrialParser> trialParserProvider) {
    return new TrialInfoViewModel_Factory(appProvider, clientProvider, trialParserProvider);
  }

  /**
   * Can be used directly when all three arguments are already available, with no providers
   * involved.
   */
  public static TrialInfoViewModel newInstance(Application app, PaymentClient client,
      TrialParser trialParser) {
    return new TrialInfoViewModel(app, client, trialParser);
  }
}
