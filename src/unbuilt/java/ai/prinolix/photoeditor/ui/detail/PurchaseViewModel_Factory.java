/*
 * Creates PurchaseViewModel objects from four providers: the Application, a PaymentClient, a
 * TrialParser and a PremiumImagesRepository. The factory only stores the providers. get resolves
 * all four at call time and passes them in constructor order to newInstance, which can also be
 * called directly with ready-made arguments.
 */
package ai.prinolix.photoeditor.ui.detail;

import ai.prinolix.payments.PaymentClient;
import ai.prinolix.photoeditor.data.repository.PremiumImagesRepository;
import ai.prinolix.photoeditor.utils.TrialParser;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<PaymentClient> clientProvider;

  private final Provider<TrialParser> trialParserProvider;

  private final Provider<PremiumImagesRepository> premiumImagesRepositoryProvider;

  public PurchaseViewModel_Factory(Provider<Application> appProvider,
      Provider<PaymentClient> clientProvider, Provider<TrialParser> trialParserProvider,
      Provider<PremiumImagesRepository> premiumImagesRepositoryProvider) {
    this.appProvider = appProvider;
    this.clientProvider = clientProvider;
    this.trialParserProvider = trialParserProvider;
    this.premiumImagesRepositoryProvider = premiumImagesRepositoryProvider;
  }

  @Override
  public PurchaseViewModel get() {
    // Arguments are evaluated left to right, so the Application provider is asked first and the
    // repository provider last; every call builds a new view model.
    return newInstance(appProvider.get(), clientProvider.get(), trialParserProvider.get(), premiumImagesRepositoryProvider.get());
  }

  public static PurchaseViewModel_Factory create(Provider<Application> appProvider,
      Provider<PaymentClient> clientProvider, Provider<TrialParser> trialParserProvider,
      Provider<PremiumImagesRepository> premiumImagesRepositoryProvider) {
    return new PurchaseViewModel_Factory(appProvider, clientProvider, trialParserProvider, premiumImagesRepositoryProvider);
  }

  /**
   * The parameter order matches the PurchaseViewModel constructor, so a change on one side must be
   * made on the other too.
   */
  public static PurchaseViewModel newInstance(Application app, PaymentClient client,
      TrialParser trialParser, PremiumImagesRepository premiumImagesRepository) {
    return new PurchaseViewModel(app, client, trialParser, premiumImagesRepository);
  }
}
