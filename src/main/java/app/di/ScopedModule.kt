package app.di

import ai.prinolix.editor.framework.hints.AppEditorHintPreferences
import ai.prinolix.editor.framework.hints.HintDataStoreManager
import ai.prinolix.photoeditor.core.di.module.CoreModule
import ai.prinolix.photoeditor.remove.hints.RemoverHintsRepository
import androidx.datastore.core.DataStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.database.SchemaHelper
import app.dispatch.InferenceApi
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The view-model component: one per view model the injecting factory creates. Its map gives the
 * ScopedProvider id of each view model, under the class name ServiceComponent registers.
 */
class ScopedModule(
  @JvmField val component: AppComponent,
  @JvmField val retainedComponent: ComponentProvider,
  @JvmField val savedStateHandle: SavedStateHandle,
  @JvmField val viewModelLifecycle: ViewModelLifecycle,
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

  /** The assisted capability factory (id 1); a new one on each get(). */
  @JvmField
  val moduleFactory: Provider<Any> = ScopedProvider(component, this, 1)

  /** The assisted download-manager factory (id 6), kept for this component. */
  @JvmField
  val subcomponentA: Provider<Any> = DoubleCheck.provider(ScopedProvider(component, this, 6))

  /** The assisted local-asset factory (id 7), kept for this component. */
  @JvmField
  val subcomponentB: Provider<Any> = DoubleCheck.provider(ScopedProvider(component, this, 7))

  /** The device RAM in MiB ("phoneRam"), which sizes the editors' bitmaps. */
  fun getMaxSize(): Int = CoreModule().providesDeviceRam(component.applicationContext)

  /** The value the capability factory is built with: the device RAM, as for getMaxSize(). */
  fun getValue(): Int = getMaxSize()

  override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
      VIEW_MODEL_IDS.mapValues { (_, id) ->
        @Suppress("UNCHECKED_CAST")
        (ScopedProvider(component, this, id) as Provider<ViewModel>)
      }

  companion object {
    /**
     * View-model class name to ScopedProvider id. The names are the keys ServiceComponent
     * registers, in the same order.
     */
    @JvmField
    val VIEW_MODEL_IDS: Map<String, Int> = linkedMapOf(
        "app.editor.EditorViewModel" to 0,
        "app.discount.DiscountViewModel" to 2,
        "app.home.editor.EditorHomeViewModel" to 3,
        "app.feedback.FeedbackState" to 4,
        "app.gallery.GalleryViewModel" to 5,
        "app.datastore.internal.PrefsViewModel" to 8,
        "app.export.RemoverViewModel" to 9,
        "app.review.RatingViewModel" to 10,
        "app.galnorio.ui.GalnoRioViewModel" to 11,
        "app.main.MainViewModel" to 12,
        "app.editor.task.GalnoRioViewModel" to 13,
        "app.premium.PremiumViewModel" to 14,
        "app.remove.RemoverViewModel" to 15,
        "app.datastore.internal.DrawerViewModel" to 16,
        "app.dialog.EditorViewModel" to 17,
        "app.common.StateViewModel" to 18,
        "com.mirator.galnorio.ui.splash.SplashViewModel" to 19,
        "trial.TrialInfoViewModel" to 20,
        "app.tutorial.TutorialViewModel" to 21,
        "app.watermark.tasks.RemoverViewModel" to 22,
        "cloneeditor.CloneViewModel" to 23,
    )

    @JvmStatic
    fun createHintsRepository(module: ScopedModule): RemoverHintsRepository {
      @Suppress("UNCHECKED_CAST")
      val dataStore = module.component.dataStoreRepo.get() as DataStore<AppEditorHintPreferences>
      return RemoverHintsRepository(HintDataStoreManager(dataStore))
    }

    @JvmStatic
    fun createSchemaHelper(module: ScopedModule): SchemaHelper =
        SchemaHelper(module.component.applicationContext, module.getMaxSize())

    @JvmStatic
    fun createInferenceApi(module: ScopedModule): InferenceApi =
        InferenceApi(module.component.applicationContext)
  }
}
