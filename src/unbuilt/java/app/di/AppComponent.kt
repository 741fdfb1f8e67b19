package app.di

import app.billing.BillingRepository
import app.builders.ComponentBuilder
import app.components.GeneratedComponent
import app.helpers.PreferenceHelper
import app.internal.BillingClientHolder
import app.markers.ComponentMarker
import app.prefs.FirstDenyPrefs
import app.purchases.SubscriptionStore
import app.rating.RatingPreferences
import app.subscription.SubscriptionListener
import app.tracking.ContextProducer
import app.analytics2.SdkEventTracker
import app.trial.TrialParser
import com.google.android.gms.internal.ads.ti_2
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Every binding below is wrapped in DoubleCheck, so it is built on its first get() and then reused
 * for the component's lifetime.
 */
class AppComponent(
  val context: ti_2,
) : Callback, GeneratedComponent, ComponentBuilder, ComponentMarker {
  /**
   * Must stay above the providers. Property initializers run top to bottom, so moving it below
   * would pass null into AppProvider.
   */
  val self: AppComponent = this

  /**
   * The field name does not match the type. Id 0 builds a RemoteConfigManager, and callers cast to
   * that.
   */
  val jsonSerializer: Provider<Any> = DoubleCheck.provider(AppProvider(self, 0))

  val cipherInitializer: Provider<Any> = DoubleCheck.provider(AppProvider(self, 1))

  val coroutineScope: Provider<Any> = DoubleCheck.provider(AppProvider(self, 2))

  val contextWrapper: Provider<Any> = DoubleCheck.provider(AppProvider(self, 3))

  val fallbackStore: Provider<Any> = DoubleCheck.provider(AppProvider(self, 4))

  val sessionTracker: Provider<Any> = DoubleCheck.provider(AppProvider(self, 5))

  val premiumPrefs: Provider<Any> = DoubleCheck.provider(AppProvider(self, 6))

  val timerState: Provider<Any> = DoubleCheck.provider(AppProvider(self, 7))

  val preferences: Provider<Any> = DoubleCheck.provider(AppProvider(self, 8))

  val timerInfo: Provider<Any> = DoubleCheck.provider(AppProvider(self, 9))

  val billingTimer: Provider<Any> = DoubleCheck.provider(AppProvider(self, 10))

  val adManager: Provider<Any> = DoubleCheck.provider(AppProvider(self, 11))

  val dataRepository: Provider<Any> = DoubleCheck.provider(AppProvider(self, 12))

  val dataStoreRepo: Provider<Any> = DoubleCheck.provider(AppProvider(self, 13))

  val analyticsTracker: Provider<Any> = DoubleCheck.provider(AppProvider(self, 14))

  /**
   * Not cached: each call returns a new FirstDenyPrefs, unlike the DoubleCheck bindings.
   */
  fun createFirstDenyPrefs(): FirstDenyPrefs = FirstDenyPrefs(context.b)

  // The billing client is shared process-wide and created on first use.
  fun getBillingClient(): BillingRepository {
    val appContext = context.b
    // Only the first call builds the repository. Later calls return the instance kept in
    // BillingClientHolder, shared by every caller.
    if (BillingClientHolder.instance == null) {
      BillingClientHolder.instance = BillingRepository(ContextProducer(appContext, 2))
    }
    return BillingClientHolder.instance!!
  }

  fun createRatingPreferences(): RatingPreferences = RatingPreferences(context.b)

  /**
   * Not cached: a new TrialParser on every call.
   */
  fun createTimerCache(): TrialParser = TrialParser(context.b, 0)

  companion object {
    // Returns a new SdkEventTracker each call, passing 1 where binding 11 passes 0.
    @JvmStatic
    fun provideBillingPrefs(component: AppComponent): SdkEventTracker =
        SdkEventTracker(component.context.b, 1)

    // Wraps the shared SubscriptionStore from binding 6. The wrapper is new each call, but the
    // store is not.
    @JvmStatic
    fun provideSubscriptionStore(component: AppComponent): SubscriptionListener =
        SubscriptionListener(component.premiumPrefs.get() as SubscriptionStore)

    @JvmStatic
    fun provideFilesDirPath(component: AppComponent): String =
        component.context.b.filesDir.absolutePath

    @JvmStatic
    fun provideContextModule(component: AppComponent): ti_2 =
        ti_2(component.context.b)

    @JvmStatic
    fun providePreferenceHelper(component: AppComponent): PreferenceHelper {
      component.createRatingPreferences()
      return PreferenceHelper()
    }
  }
}
