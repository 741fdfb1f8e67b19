/*
 * Builds the view models and helpers for the activity-retained scope, choosing one by an index
 * from 0 to 23. Shared dependencies such as EditingSession, SubscriptionStore and
 * TimerFlowProvider come from the application component's cached providers. Per-screen parts come
 * from the module's create functions or are constructed inline. Indexes 1, 6 and 7 build
 * ModuleFactory, SubcomponentA and SubcomponentB from this provider, and the view models get them
 * through the module's moduleFactory, subcomponentA and subcomponentB providers. An unknown index
 * throws AssertionError.
 */
package app.di

import app.common.StateViewModel
import app.cipher.CipherInitializer
import app.cipher.MultiTypeHolder
import app.remove.RemoverViewModel as EditorViewModel
import app.editor.core.ScreenEventBus
import app.feedback.FeedbackState
import app.gallery.GalleryViewModel
import ai.prinolix.editor.framework.model.drawerase.DrawEraseEventImpl
import ai.prinolix.photoeditor.data.repository.PremiumImagesRepository
import cloneeditor.CloneViewModel
import ai.prinolix.tutorial.data.repository.TutorialDataRepository
import ai.prinolix.tutorial.data.mapper.TutorialDataMapper
import app.home.editor.EditorHomeViewModel
import dagger.hilt.android.internal.Contexts
import app.main.MainViewModel
import app.media2.MediaRepository
import app.media2.MediaRepositoryHolder
import config.MediaSettings
import app.watermark.tasks.RemoverViewModel as ObjectViewModel
import app.premium.PremiumViewModel
import app.purchases.SubscriptionStore
import app.dialog.EditorViewModel as SessionViewModel
import app.discount.DiscountViewModel as BaseViewModel
import remoteconfig.RemoteConfigManager
import app.editor.task.GalnoRioViewModel as RemoverViewModel
import app.galnorio.ui.GalnoRioViewModel
import app.remove.RemoverViewModel as RetouchViewModel
import app.review.RatingViewModel
import app.editor.hints.JsonConfig
import editing.EditingSession
import app.datastore.internal.DrawerViewModel
import app.datastore.internal.PrefsViewModel
import com.mirator.galnorio.ui.splash.SplashViewModel
import app.discount.timer.TimerFlowProvider
import app.export.RemoverViewModel as ToolEditorViewModel
import trial.TrialInfoViewModel
import app.tutorial.TutorialViewModel
import app.update.AppUpdateManager
import javax.inject.Provider

// Creates the scoped binding selected by switchingId.
class ScopedProvider(
  @JvmField val component: AppComponent,
  @JvmField val module: ScopedModule,
  val switchingId: Int
) : Provider<Any> {
  @Suppress("UNCHECKED_CAST")
  override fun get(): Any = when (switchingId) {
    // The EditingSession and SubscriptionStore come from cached app bindings and are shared.
    // ScreenEventBus and DrawEraseEventImpl are new for this view model only.
    0 -> EditorViewModel(component.dataRepository.get() as EditingSession, module.moduleFactory.get() as ModuleFactory, module.getMaxSize(), ScopedModule.createHintsRepository(module),
        ScopedModule.createSchemaHelper(module), ScopedModule.createInferenceApi(module), component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideFilesDirPath(component), ScreenEventBus(), DrawEraseEventImpl(), AppComponent.provideBillingPrefs(component))
    // Hands this provider, with its component and module, to the new ModuleFactory.
    1 -> ModuleFactory(this)
    // Contexts.getApplication unwraps the application context to its Application. The billing
    // repository is the process-wide one. The TrialParser is new, and the TimerFlowProvider is the
    // cached one that index 3 also receives.
    2 -> BaseViewModel(Contexts.getApplication(component.applicationContext), component.getBillingClient(), component.createTimerCache(), component.timerState.get() as TimerFlowProvider)
    3 -> EditorHomeViewModel(component.dataRepository.get() as EditingSession, component.timerState.get() as TimerFlowProvider)
    4 -> FeedbackState(component.premiumPrefs.get() as SubscriptionStore, component.dataRepository.get() as EditingSession, AppComponent.providePreferenceHelper(component))
    // The MediaRepository, its holder and the MultiTypeHolder are new on each call. The holder
    // gets the files directory path and JsonConfig's application scope.
    5 -> GalleryViewModel(MediaRepositoryHolder(MediaRepository(module.component.applicationContext, MediaSettings())), component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideBillingPrefs(component), module.subcomponentA.get() as SubcomponentA, module.subcomponentB.get() as SubcomponentB, MultiTypeHolder(module.component.applicationContext, AppComponent.provideFilesDirPath(module.component), JsonConfig.provideApplicationScope()))
    6 -> SubcomponentA(this)
    7 -> SubcomponentB(this)
    // Indexes 8, 10, 12 and 22 each get a RatingPreferences of their own, built on the application
    // context.
    8 -> PrefsViewModel(component.createRatingPreferences())
    // Receives both a new SubscriptionListener and the cached SubscriptionStore that the listener
    // wraps, so both refer to one store.
    9 -> ToolEditorViewModel(AppComponent.provideSubscriptionStore(component), component.dataRepository.get() as EditingSession, module.moduleFactory.get() as ModuleFactory, module.getMaxSize(), ScopedModule.createSchemaHelper(module),
 ScopedModule.createInferenceApi(module), component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideFilesDirPath(component), ScreenEventBus(), AppComponent.provideBillingPrefs(component))
    10 -> RatingViewModel(component.createRatingPreferences())
    // The only view model here that also takes the cached RemoteConfigManager.
    11 -> GalnoRioViewModel(component.dataRepository.get() as EditingSession, module.moduleFactory.get() as ModuleFactory, module.getMaxSize(), ScopedModule.createHintsRepository(module), ScopedModule.createSchemaHelper(module), component.createRatingPreferences(),
     ScopedModule.createInferenceApi(module), component.jsonSerializer.get() as RemoteConfigManager, component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideFilesDirPath(component), ScreenEventBus(), DrawEraseEventImpl(), AppComponent.provideBillingPrefs(component))
    12 -> MainViewModel(component.createRatingPreferences())
    // Unlike index 15, this gets store access only through a new SubscriptionListener, not the
    // SubscriptionStore itself.
    13 -> RemoverViewModel(component.dataRepository.get() as EditingSession, module.moduleFactory.get() as ModuleFactory, module.getMaxSize(), ScopedModule.createSchemaHelper(module), ScopedModule.createInferenceApi(module), AppComponent.provideSubscriptionStore(component), AppComponent.provideFilesDirPath(component), ScreenEventBus(), JsonConfig.provideApplicationScope())
    // Builds a new PremiumImagesRepository on each call, alongside the process-wide billing
    // repository and a new TrialParser.
    14 -> PremiumViewModel(Contexts.getApplication(component.applicationContext), component.getBillingClient(), component.createTimerCache(), PremiumImagesRepository(module.component.applicationContext, JsonConfig.provideApplicationScope()), AppComponent.provideBillingPrefs(component))
    15 -> RetouchViewModel(component.dataRepository.get() as EditingSession, module.moduleFactory.get() as ModuleFactory, module.getMaxSize(), ScopedModule.createHintsRepository(module), ScopedModule.createSchemaHelper(module),
ScopedModule.createInferenceApi(module), component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideFilesDirPath(component), ScreenEventBus(), DrawEraseEventImpl(), AppComponent.provideBillingPrefs(component))
    16 -> DrawerViewModel(component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideBillingPrefs(component))
    17 -> SessionViewModel(component.dataRepository.get() as EditingSession, component.premiumPrefs.get() as SubscriptionStore, AppComponent.provideBillingPrefs(component))
    18 -> StateViewModel()
    // Gets the cached CipherInitializer and the AppUpdateManager cached under sessionTracker.
    19 -> SplashViewModel(component.cipherInitializer.get() as CipherInitializer, component.createRatingPreferences(), component.sessionTracker.get() as AppUpdateManager)
    20 -> TrialInfoViewModel(Contexts.getApplication(component.applicationContext),
component.getBillingClient(), component.createTimerCache())
    // The tutorial repository and mapper are new for each view model.
    21 -> TutorialViewModel(TutorialDataRepository(module.component.applicationContext, JsonConfig.provideApplicationScope()), TutorialDataMapper())
    22 -> ObjectViewModel(component.dataRepository.get() as EditingSession, module.moduleFactory.get() as ModuleFactory,
 module.getMaxSize(), ScopedModule.createSchemaHelper(module), component.createRatingPreferences(), ScopedModule.createInferenceApi(module), AppComponent.provideSubscriptionStore(component), AppComponent.provideFilesDirPath(component), ScreenEventBus())
    // The clone screen's view model works on the shared EditingSession.
    23 -> CloneViewModel(component.dataRepository.get() as EditingSession)
    else -> throw AssertionError(switchingId)
  }
}
