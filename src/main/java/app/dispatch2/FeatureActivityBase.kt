/*
 * Lazily creates a Hilt activity component manager and runs one-time dependency lookup for two
 * activity types, chosen by kind. The constructor registers a context-available callback.
 * injectDependencies casts the generated component and reads providers from the shared
 * AppComponent. The injected flag stops the lookup from running twice.
 */
package app.dispatch2

import ai.prinolix.editor.feature.FeatureActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.main.MainComponent
import app.update.AppUpdateManager
import remoteconfig.RemoteConfigManager
import com.mirator.galnorio.ui.MainActivity
import app.di.AppComponent
import app.di.ServiceComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

// Shared injection base: kind 0 serves FeatureActivity, any other kind serves MainActivity.
public abstract class FeatureActivityBase(val kind: Int) : AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked first null check in componentManager sees a manager that
     * another thread has already published.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    /**
     * Monitor used only to guard the creation of componentManager.
     */
    val lock: Any = Any()

    /**
     * Set before any lookup, so later calls of injectDependencies return at once. Unlike
     * componentManager, it is neither volatile nor locked.
     */
    var injected: Boolean = false

    init {
        // Called from the constructor, so the listener is registered before the activity's context
        // becomes available.
        registerContextListener()
    }

    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Wraps the default factory in the injecting factory of the activity component's registry.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun registerContextListener() {
        // Kind 0 passes 0 to ContextAvailableCallback, and every other kind passes 2.
        when (kind) {
            0 -> addOnContextAvailableListener(ContextAvailableCallback(this, 0))
            else -> addOnContextAvailableListener(ContextAvailableCallback(this, 2))
        }
    }

    /**
     * Double-checked locking. The outer check skips the lock once the manager exists, and the
     * inner check stops two racing threads from each building one.
     */
    final override fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Non-null here, because the block above assigns it whenever it was null and this class
        // never resets it.
        return componentManager!!
    }

    /**
     * The casts assume kind 0 is only used by a FeatureActivity whose component is a
     * DispatchComponent, and other kinds by MainActivity with a MainComponent. A mismatch, or a
     * provider returning a different type, throws ClassCastException.
     */
    fun injectDependencies() {
        when (kind) {
            0 -> if (!injected) {
                injected = true
                val injector = this.generatedComponent() as DispatchComponent
                val feature = this as FeatureActivity
                val serviceComponent = injector as ServiceComponent
                serviceComponent.createPlatformContext()
                val appComponent = serviceComponent.component
                appComponent.jsonSerializer.get()
                AppComponent.provideBillingPrefs(appComponent)
                appComponent.fallbackStore.get()
            }
            else -> if (!injected) {
                injected = true
                val injector = this.generatedComponent() as MainComponent
                val main = this as MainActivity
                val appComponent = (injector as ServiceComponent).component
                main.remoteConfig = appComponent.jsonSerializer.get() as RemoteConfigManager
                AppComponent.provideBillingPrefs(appComponent)
                main.updateManager = appComponent.sessionTracker.get() as AppUpdateManager
                main.purchaseLogger = appComponent.fallbackStore.get()
                main.subscriptionListener = AppComponent.provideSubscriptionStore(appComponent)
            }
        }
    }
}
