/*
 * Maps each index from 0 to 14 to the object that AppComponent caches for it, taking dependencies
 * from the component's other providers. Because those lookups go through the caching providers,
 * shared objects are reused. Index 7, for example, asks for preferences, timerInfo and
 * premiumPrefs, and timerInfo itself asks for preferences, which is built once and handed to both.
 * Any other index throws AssertionError.
 */
package app.di

import androidx.datastore.core.DataStoreFactory
import app.analytics2.InAppPurchaseLogger
import app.cipher.CipherInitializer
import app.prefs.PreferenceStore as AppPreferences
import app.premium.PremiumStatusChecker
import app.purchases.SubscriptionStore
import remoteconfig.RemoteConfigManager
import app.editor.hints.JsonConfig
import ai.prinolix.editor.framework.hints.AppEditorHintSerializer as UserPrefsSerializer
import editing.EditingSession
import app.storage.PreferencesFactory
import app.discount.timer.TimerFlowProvider
import app.discount.timer.TimerInfoLoader
import app.discount.timer.YearlySubscriptionCheck
import app.analytics2.CompositeAnalytics as AdManager
import app.analytics2.AppsFlyerTracker
import app.analytics2.PurchaseEventTracker as ContextHolder
import app.analytics2.ServiceProvider as ContextProducer
import app.analytics2.FacebookEventLogger
// FallbackStore is the InAppPurchaseLogger object (fragments cast fallbackStore to it).
import app.analytics2.SdkEventTracker
import app.update.AppUpdateManager
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Creates the application-scoped binding selected by switchingId.
class AppProvider(val component: AppComponent, val switchingId: Int): Provider<Any> {
  @Suppress("UNCHECKED_CAST")
  override fun `get`() : Any = when (switchingId) {
    0 -> RemoteConfigManager(JsonConfig.provideApplicationScope())
    1 -> CipherInitializer(component.applicationContext)
    // SupervisorJob keeps one failed child from cancelling the others. Dispatchers.IO replaces
    // Default because it comes later in the sum, so this scope runs on IO.
    2 -> CoroutineScope(SupervisorJob() + Dispatchers.Default + Dispatchers.IO)
    3 -> ContextHolder(component.applicationContext)
    // Returns the shared InAppPurchaseLogger object rather than a new instance.
    4 -> InAppPurchaseLogger
    5 -> AppUpdateManager(component.applicationContext, component.jsonSerializer.get() as RemoteConfigManager)
    // Building the store also builds a new TrialParser and fetches the process-wide billing
    // repository.
    6 -> SubscriptionStore(component.applicationContext, PremiumStatusChecker(component.applicationContext, component.createTimerCache(), component.getBillingClient()))
    7 -> TimerFlowProvider(component.preferences.get() as AppPreferences, component.timerInfo.get() as TimerInfoLoader, component.premiumPrefs.get() as SubscriptionStore)
    // Indexes 7 and 9 both cast this store to PreferenceStore.
    8 -> PreferencesFactory.create(component.applicationContext, "prefs")
    9 -> TimerInfoLoader(component.preferences.get() as AppPreferences, component.applicationContext, JsonConfig.provideApplicationScope())
    10 -> YearlySubscriptionCheck(component.getBillingClient())
    11 -> AdManager(SdkEventTracker(component.applicationContext, 0), AppComponent.provideBillingPrefs(component), AppsFlyerTracker(component.applicationContext), FacebookEventLogger(component.applicationContext))
    12 -> EditingSession(component.applicationContext, AppComponent.provideSubscriptionStore(component))
    // The file is resolved only when the store first needs it. Caching matters here because
    // DataStore allows only one active instance per file.
    13 -> DataStoreFactory.create(
        serializer = UserPrefsSerializer,
        migrations = emptyList(),
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile = { ContextProducer(component.applicationContext, 1).invoke() as File }
    )
    // The same construction as provideBillingPrefs, but this one is cached.
    14 -> SdkEventTracker(component.applicationContext, 1)
    else -> throw AssertionError(switchingId)
  }
}
