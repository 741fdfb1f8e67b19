/*
 * Holds the application-wide object graph, starting from the context taken out of the context
 * module. Fifteen fields each wrap an AppProvider with a fixed index in DoubleCheck, so each
 * builds its object on first get() and returns that same object afterwards. AppProvider reads the
 * component's other fields back through self, so one binding can depend on another: the timer
 * state, for example, uses preferences, timer info and premium prefs. The factory methods and the
 * companion's static functions build a new object on each call, except getBillingClient, which
 * keeps one instance in BillingClientHolder. Activities reach their scoped bindings through the
 * retained component builder.
 */
package app.di

import app.billing.BillingRepository
import android.content.Context
import app.helpers.PreferenceHelper
import app.internal.BillingClientHolder
import app.purchase.RestartApplication
import app.prefs.FirstDenyPrefs
import app.purchases.SubscriptionStore
import app.rating.RatingPreferences
import app.subscription.SubscriptionListener
import app.analytics2.ServiceProvider as ContextProducer
import app.analytics2.SdkEventTracker
import ai.prinolix.photoeditor.utils.TrialParser
import app.analytics2.PurchaseEventTracker
import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

class AppComponent(
  val context: ApplicationContextModule,
) : Callback, GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, FragmentGetContextFixEntryPoint {
  /**
   * Every AppProvider is handed this reference. DoubleCheck calls AppProvider.get only on first
   * use, so a binding may read fields declared below it. That holds only if no provider is asked
   * for a value while this constructor is still running.
   */
  val self: AppComponent = this

  /**
   * The application context held by the context module.
   */
  @JvmField
  val applicationContext: Context = ApplicationContextModule_ProvideContextFactory.provideContext(context)

  /**
   * Index 0 builds a RemoteConfigManager. AppUpdateManager and GalnoRioViewModel both cast this
   * value to that type and share the one instance.
   */
  @JvmField
  val jsonSerializer: Provider<Any> = DoubleCheck.provider(AppProvider(self, 0))

  @JvmField
  val cipherInitializer: Provider<Any> = DoubleCheck.provider(AppProvider(self, 1))

  @JvmField
  val coroutineScope: Provider<Any> = DoubleCheck.provider(AppProvider(self, 2))

  @JvmField
  val contextWrapper: Provider<Any> = DoubleCheck.provider(AppProvider(self, 3))

  /**
   * Index 4 returns the InAppPurchaseLogger object itself.
   */
  @JvmField
  val fallbackStore: Provider<Any> = DoubleCheck.provider(AppProvider(self, 4))

  /**
   * Index 5 builds an AppUpdateManager, which the splash view model receives.
   */
  @JvmField
  val sessionTracker: Provider<Any> = DoubleCheck.provider(AppProvider(self, 5))

  /**
   * Index 6 builds the single SubscriptionStore that provideSubscriptionStore wraps. Building it
   * also creates the process-wide billing repository if none exists yet.
   */
  @JvmField
  val premiumPrefs: Provider<Any> = DoubleCheck.provider(AppProvider(self, 6))

  @JvmField
  val timerState: Provider<Any> = DoubleCheck.provider(AppProvider(self, 7))

  @JvmField
  val preferences: Provider<Any> = DoubleCheck.provider(AppProvider(self, 8))

  @JvmField
  val timerInfo: Provider<Any> = DoubleCheck.provider(AppProvider(self, 9))

  @JvmField
  val billingTimer: Provider<Any> = DoubleCheck.provider(AppProvider(self, 10))

  @JvmField
  val adManager: Provider<Any> = DoubleCheck.provider(AppProvider(self, 11))

  /**
   * Index 12 builds the EditingSession that the editor view models share.
   */
  @JvmField
  val dataRepository: Provider<Any> = DoubleCheck.provider(AppProvider(self, 12))

  @JvmField
  val dataStoreRepo: Provider<Any> = DoubleCheck.provider(AppProvider(self, 13))

  @JvmField
  val analyticsTracker: Provider<Any> = DoubleCheck.provider(AppProvider(self, 14))

  fun createFirstDenyPrefs(): FirstDenyPrefs = FirstDenyPrefs(applicationContext)

  // The billing client is shared process-wide and created on first use.
  fun getBillingClient(): BillingRepository {
    val appContext = applicationContext
    // Only the first call, from any component, builds a BillingRepository; later calls return the
    // stored one.
    if (BillingClientHolder.instance == null) {
      BillingClientHolder.instance = BillingRepository(ContextProducer(appContext, 2))
    }
    return BillingClientHolder.instance!!
  }

  fun createRatingPreferences(): RatingPreferences = RatingPreferences(applicationContext)

  /**
   * Builds a new TrialParser on each call, so each view model that takes one gets its own.
   */
  fun createTimerCache(): TrialParser = TrialParser(applicationContext, 0)

  /**
   * The purchase-event tracker App keeps as singularAnalytics; built once.
   */
  @JvmField
  val purchaseEventTrackerProvider: Provider<Any> =
      DoubleCheck.provider(Provider<Any> { PurchaseEventTracker(applicationContext) })

  /**
   * Each activity gets its retained component (ComponentProvider) from here.
   */
  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
      ActivityRetainedComponentBuilder { ComponentProvider(self) }

  /**
   * No flag turns the fragment getContext() fix off.
   */
  override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

  companion object {
    @JvmStatic
    fun provideBillingPrefs(component: AppComponent): SdkEventTracker =
        SdkEventTracker(component.applicationContext, 1)

    @JvmStatic
    fun provideSubscriptionStore(component: AppComponent): SubscriptionListener =
        SubscriptionListener(component.premiumPrefs.get() as SubscriptionStore)

    /**
     * The purchase screens' restarter: relaunches the app after a purchase so every screen reads
     * the new premium state. A new one on each call.
     */
    @JvmStatic
    fun provideAdsHelper(component: AppComponent): RestartApplication =
        RestartApplication(component.applicationContext)

    @JvmStatic
    fun provideFilesDirPath(component: AppComponent): String =
        component.applicationContext.filesDir.absolutePath

    @JvmStatic
    fun provideContextModule(component: AppComponent): ApplicationContextModule =
        ApplicationContextModule(component.applicationContext)

    @JvmStatic
    fun providePreferenceHelper(component: AppComponent): PreferenceHelper {
      component.createRatingPreferences()
      return PreferenceHelper()
    }
  }
}
