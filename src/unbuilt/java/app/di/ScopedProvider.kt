package app.di

import app.common.StateViewModel
import app.cipher.CipherInitializer
import app.cipher.MultiTypeHolder
import app.editor.EditorViewModel
import app.editor.core.ScreenEventBus
import app.feedback.FeedbackState
import app.gallery.GalleryViewModel
import ok.ObjectHolder
import app.home.editor.EditorHomeViewModel
import app.internal.DrawerFeature
import app.main.MainViewModel
import app.media2.MediaRepository
import app.media2.MediaRepositoryHolder
import app.mediasettings.MediaSettings
import app.objects.ObjectViewModel
import app.premium.PremiumViewModel
import app.purchases.SubscriptionStore
import app.project.SessionViewModel
import app.purchase.BaseViewModel
import remoteconfig.RemoteConfigManager
import app.removal.RemoverViewModel
import app.remover.GalnoRioViewModel
import app.retouch.RetouchViewModel
import app.review.RatingViewModel
import app.editor.hints.JsonConfig
import editing.EditingSession
import app.datastore.internal.DrawerViewModel
import app.datastore.internal.PrefsViewModel
import splash.SplashViewModel
import app.discount.timer.TimerFlowProvider
import app.tools.ToolEditorViewModel
import trial.TrialInfoViewModel
import app.tutorial.TutorialViewModel
import app.update.AppUpdateManager
import app.values.ValueHolder
import com.google.android.gms.internal.measurement.a5
import javax.inject.Provider

// Creates the scoped binding selected by switchingId.
class ScopedProvider(
  val component: AppComponent,
  val module: ScopedModule,
  val switchingId: Int
) : Provider<Any> {
  /**
   * Each id maps to one binding. An unknown id throws AssertionError. Unlike AppComponent, nothing
   * here caches the results.
   */
  @Suppress("UNCHECKED_CAST")
  override fun get(): Any = when (switchingId) {
    // The EditingSession and SubscriptionStore come from cached app bindings and are shared.
    // ScreenEventBus and ObjectHolder are new for this view model only.
    0 -> EditorViewModel(component.dataRepository.get() as EditingSession, module.moduleFactory.get() as ModuleFactory, module.getMaxSize(), ScopedModule.createHintsRepository(module),
        ScopedModule.createSchemaHelper(module), ScopedModule.createInferenceApi(module), component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideFilesDirPath(component), ScreenEventBus(), ObjectHolder(1, null), AppComponent.provideBillingPrefs(component))
    // Receives this provider, so it can resolve other ids later.
    1 -> ModuleFactory(this)
    // Shares the process-wide billing client with ids 14 and 20. The TrialParser is new per call.
    2 -> BaseViewModel(DrawerFeature.provideContextWrapper(component.context.b), component.getBillingClient(), component.createTimerCache(), component.timerState.get() as TimerFlowProvider)
    3 -> EditorHomeViewModel(component.dataRepository.get() as EditingSession, component.timerState.get() as TimerFlowProvider)
    4 -> FeedbackState(component.premiumPrefs.get() as SubscriptionStore, component.dataRepository.get() as EditingSession, AppComponent.providePreferenceHelper(component))
    // Builds its own MediaRepository and MultiTypeHolder on each call. SubcomponentA and
    // SubcomponentB come from the module's providers.
    5 -> GalleryViewModel(MediaRepositoryHolder(MediaRepository(module.component.context.b, MediaSettings())), component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideBillingPrefs(component), module.subcomponentA.get() as SubcomponentA, module.subcomponentB.get() as SubcomponentB, MultiTypeHolder(module.component.context.b, AppComponent.provideFilesDirPath(module.component), JsonConfig.provideApplicationScope()))
    // Each subcomponent receives this provider rather than the AppComponent.
    6 -> SubcomponentA(this)
    7 -> SubcomponentB(this)
    8 -> PrefsViewModel(component.createRatingPreferences())
    9 -> ToolEditorViewModel(AppComponent.provideSubscriptionStore(component), component.dataRepository.get() as EditingSession, module.moduleFactory.get() as ModuleFactory, module.getMaxSize(), ScopedModule.createSchemaHelper(module),
 ScopedModule.createInferenceApi(module), component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideFilesDirPath(component), ScreenEventBus(), AppComponent.provideBillingPrefs(component))
    10 -> RatingViewModel(component.createRatingPreferences())
    11 -> GalnoRioViewModel(component.dataRepository.get() as EditingSession, module.moduleFactory.get() as ModuleFactory, module.getMaxSize(), ScopedModule.createHintsRepository(module), ScopedModule.createSchemaHelper(module), component.createRatingPreferences(),
     ScopedModule.createInferenceApi(module), component.jsonSerializer.get() as RemoteConfigManager, component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideFilesDirPath(component), ScreenEventBus(), ObjectHolder(1, null), AppComponent.provideBillingPrefs(component))
    12 -> MainViewModel(component.createRatingPreferences())
    13 -> RemoverViewModel(component.dataRepository.get() as EditingSession, module.moduleFactory.get() as ModuleFactory, module.getMaxSize(), ScopedModule.createSchemaHelper(module), ScopedModule.createInferenceApi(module), AppComponent.provideSubscriptionStore(component), AppComponent.provideFilesDirPath(component), ScreenEventBus(), JsonConfig.provideApplicationScope())
    14 -> PremiumViewModel(DrawerFeature.provideContextWrapper(component.context.b), component.getBillingClient(), component.createTimerCache(), ObjectHolder(module.component.context.b, JsonConfig.provideApplicationScope()), AppComponent.provideBillingPrefs(component))
    15 -> RetouchViewModel(component.dataRepository.get() as EditingSession, module.moduleFactory.get() as ModuleFactory, module.getMaxSize(), ScopedModule.createHintsRepository(module), ScopedModule.createSchemaHelper(module),
ScopedModule.createInferenceApi(module), component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideFilesDirPath(component), ScreenEventBus(), ObjectHolder(1, null), AppComponent.provideBillingPrefs(component))
    16 -> DrawerViewModel(component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideBillingPrefs(component))
    17 -> SessionViewModel(component.dataRepository.get() as EditingSession, component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideBillingPrefs(component))
    18 -> StateViewModel()
    // Casts bindings 1 and 5. Each cast throws ClassCastException if AppProvider changes what
    // those ids build.
    19 -> SplashViewModel(component.cipherInitializer.get() as CipherInitializer, component.createRatingPreferences(), component.sessionTracker.get() as AppUpdateManager)
    20 -> TrialInfoViewModel(DrawerFeature.provideContextWrapper(component.context.b),
component.getBillingClient(), component.createTimerCache())
    // ValueHolder starts with null.
    21 -> TutorialViewModel(a5(module.component.context.b, JsonConfig.provideApplicationScope()), ValueHolder(null))
    22 -> ObjectViewModel(component.dataRepository.get() as EditingSession, module.moduleFactory.get() as ModuleFactory,
 module.getMaxSize(), ScopedModule.createSchemaHelper(module), component.createRatingPreferences(), ScopedModule.createInferenceApi(module), AppComponent.provideSubscriptionStore(component), AppComponent.provideFilesDirPath(component), ScreenEventBus())
    else -> throw AssertionError(switchingId)
  }
}
