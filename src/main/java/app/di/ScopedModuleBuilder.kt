/*
 * Collects the SavedStateHandle and ViewModelLifecycle the view-model factory passes in, then
 * builds a ScopedModule that shares the app and retained components given at construction. Both
 * setters must run before build(); each returns the builder so the calls can chain.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.internal.Preconditions

/**
 * Builds a ScopedModule for each view model the injecting factory creates, from the saved state
 * and lifecycle the factory hands over.
 */
class ScopedModuleBuilder(
  private val component: AppComponent,
  private val retainedComponent: ComponentProvider,
) : ViewModelComponentBuilder {
  /**
   * Both stay null until their setters run; build() checks them, so a missing one fails with
   * IllegalStateException before any ScopedModule exists.
   */
  private var savedStateHandle: SavedStateHandle? = null
  private var viewModelLifecycle: ViewModelLifecycle? = null

  override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
    savedStateHandle = Preconditions.checkNotNull(handle)
    return this
  }

  override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
    viewModelLifecycle = Preconditions.checkNotNull(lifecycle)
    return this
  }

  override fun build(): ViewModelComponent {
    Preconditions.checkState(savedStateHandle != null, "SavedStateHandle must be set")
    Preconditions.checkState(viewModelLifecycle != null, "ViewModelLifecycle must be set")
    return ScopedModule(component, retainedComponent, savedStateHandle!!, viewModelLifecycle!!)
  }
}
