package app.di

import androidx.datastore.core.DataStoreFactory
import app.analytics.FirebaseTracker
import app.cipher.CipherInitializer
import app.preferences.AppPreferences
import app.premium.PremiumStatusChecker
import app.purchases.SubscriptionStore
import remoteconfig.RemoteConfigManager
import app.editor.hints.JsonConfig
import app.editor.hints.UserPrefsSerializer
import editing.EditingSession
import app.storage.PreferencesFactory
import app.discount.timer.TimerFlowProvider
import app.discount.timer.TimerInfoLoader
import app.discount.timer.YearlySubscriptionCheck
import app.tracking.AdManager
import app.analytics2.AppsFlyerTracker
import app.tracking.ContextHolder
import app.tracking.ContextProducer
import app.analytics2.FacebookEventLogger
import app.tracking.FallbackStore
import app.analytics2.SdkEventTracker
import app.update.AppUpdateManager
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Creates the application-scoped binding selected by switchingId.
class AppProvider(val component: AppComponent, val switchingId: Int): Provider<Any> {
  @Suppress("UNCHECKED_CAST")
  override fun `get`() : Any = when (switchingId) {
    0 -> RemoteConfigManager(JsonConfig.provideApplicationScope())
    1 -> CipherInitializer(component.context.b)
    // SupervisorJob keeps one failed child from cancelling its siblings. The later dispatcher
    // replaces the earlier one, so work defaults to Dispatchers.IO.
    2 -> CoroutineScope(SupervisorJob() + Dispatchers.Default + Dispatchers.IO)
    3 -> ContextHolder(component.context.b)
    4 -> FallbackStore()
    // Reads binding 0 through jsonSerializer. The cast throws ClassCastException if that id ever
    // yields another type.
    5 -> AppUpdateManager(component.context.b, component.jsonSerializer.get() as RemoteConfigManager)
    // PremiumStatusChecker is built on every call here. Only the SubscriptionStore is cached, by
    // DoubleCheck.
    6 -> SubscriptionStore(component.context.b, PremiumStatusChecker(component.context.b, component.createTimerCache(), component.getBillingClient()))
    // Depends on bindings 8, 9 and 6. The casts must match what those ids build.
    7 -> TimerFlowProvider(component.preferences.get() as AppPreferences, component.timerInfo.get() as TimerInfoLoader, component.premiumPrefs.get() as SubscriptionStore)
    8 -> PreferencesFactory.create(component.context.b, "prefs")
    9 -> TimerInfoLoader(component.preferences.get() as AppPreferences, component.context.b, JsonConfig.provideApplicationScope())
    10 -> YearlySubscriptionCheck(component.getBillingClient())
    11 -> AdManager(SdkEventTracker(component.context.b, 0), AppComponent.provideBillingPrefs(component), AppsFlyerTracker(component.context.b), FacebookEventLogger(component.context.b))
    12 -> EditingSession(component.context.b, AppComponent.provideSubscriptionStore(component))
    // DataStore allows only one active instance per file in a process. The DoubleCheck wrapper on
    // id 13 keeps this to a single creation.
    13 -> DataStoreFactory.create(
        serializer = UserPrefsSerializer,
        migrations = emptyList(),
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile = ContextProducer(component.context.b, 1)
    )
    14 -> FirebaseTracker()
    else -> throw AssertionError(switchingId)
  }
}
