package app.wrap

import app.di.AppComponent
import app.di.BaseApplication
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Builds the application component on the first generatedComponent() call, with the application
 * as its context module.
 */
class ContextSupplier(private val application: BaseApplication) : ComponentSupplier {
    override fun get(): Any = AppComponent(ApplicationContextModule(application))
}
