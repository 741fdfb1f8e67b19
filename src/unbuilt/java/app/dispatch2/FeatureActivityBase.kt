package app.dispatch2

import ai.prinolix.editor.feature.FeatureActivity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import builders.ViewModelComponentFactory
import checks.ProvisionChecks
import com.google.android.gms.internal.measurement.a5
import com.mirator.galnorio.ui.MainActivity
import component.ComponentOwner
import app.di.AppComponent
import app.di.ServiceComponent
import entrypoints.EntryPointLookup
import factories.InjectingViewModelFactory
import factories.ViewModelFactoryEntryPoint
import factories.ViewModelFactoryProvider
import injection.MainActivityInjector
import managers.ActivityComponentHolder
import managers.RetainedComponentViewModel
import managers.ViewModelHolder
import java.util.Objects

// Shared injection base: kind 0 serves FeatureActivity, any other kind serves MainActivity.
public abstract class FeatureActivityBase(val kind: Int) : BaseActivity(), ComponentOwner {
    var viewModelHolder: ViewModelHolder? = null

    /**
     * Volatile, so a holder published by componentManager() is seen fully built by other threads.
     */
    @Volatile
    var componentManager: ActivityComponentHolder? = null

    val lock: Any = Any()

    var injected: Boolean = false

    init {
        // Registered in the constructor so the listener is in place before the context becomes
        // available during onCreate.
        registerContextListener()
    }

    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Wraps the default factory; requireNonNull throws if it is null.
     */
    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory()
        val registration = EntryPointLookup.get(ViewModelFactoryEntryPoint::class.java, this).createRegistry()
        return InjectingViewModelFactory(
            registration.factories as Map<*, *>,
            Objects.requireNonNull(defaultViewModelProviderFactory),
            registration.assistedFactory as ViewModelComponentFactory
        )
    }

    fun registerContextListener() {
        when (kind) {
            0 -> addOnContextAvailableListener(ContextAvailableCallback(this, 0))
            else -> addOnContextAvailableListener(ContextAvailableCallback(this, 2))
        }
    }

    /**
     * Double-checked locking: at most one holder is created, and reads after creation take no
     * lock.
     */
    fun componentManager(): ActivityComponentHolder {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentHolder(this)
                }
            }
        }
        return componentManager!!
    }

    fun initViewModel() {
        // If the application is not a ComponentOwner, viewModelHolder stays null and onDestroy has
        // nothing to clear.
        if (application is ComponentOwner) {
            val retainedManager = componentManager().retainedManager
            val owner = retainedManager.activity
            val factory = ViewModelFactoryProvider(retainedManager, 1, retainedManager.context)
            val store = owner.viewModelStore
            val extras = owner.defaultViewModelCreationExtras
            val provider = ViewModelProvider(store, factory, extras)
            val modelClass = RetainedComponentViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key matches ViewModelProvider's default key, so this returns the same instance
            // provider.get(modelClass) would.
            val holder = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass).holder
            this.viewModelHolder = holder
            // onDestroy clears the extras, so each new activity instance supplies its own. A
            // non-null value is left untouched.
            if (holder.creationExtras == null) {
                holder.creationExtras = defaultViewModelCreationExtras
            }
        }
    }

    fun injectDependencies() {
        when (kind) {
            // The injected flag limits injection to once per instance. The casts throw if kind
            // does not match the concrete activity class.
            0 -> if (!injected) {
                injected = true
                val injector = this.generatedComponent() as FeatureActivityInjector
                val feature = this as FeatureActivity
                val serviceComponent = injector as ServiceComponent
                serviceComponent.initConfigProvider()
                val appComponent = serviceComponent.component
                appComponent.jsonSerializer.get()
                AppComponent.provideBillingPrefs(appComponent)
                appComponent.fallbackStore.get()
            }
            else -> if (!injected) {
                injected = true
                val injector = this.generatedComponent() as MainActivityInjector
                val main = this as MainActivity
                val appComponent = (injector as ServiceComponent).component
                appComponent.jsonSerializer.get()
                AppComponent.provideBillingPrefs(appComponent)
                // Read for its class-initialisation side effect.
                a5.f
                val value = appComponent.context.value
                // Must pass before a5 is constructed from this value.
                ProvisionChecks.requireProvided(value)
                val remoteConfig = appComponent.jsonSerializer.get()
                main.measurement = a5(value, remoteConfig)
                main.appUpdater = appComponent.appUpdateManager.get()
                main.purchaseLogger = appComponent.fallbackStore.get()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, which fires the context-available callbacks.
        this.initViewModel()
    }

    public final override fun onDestroy() {
        super.onDestroy()
        if (this.viewModelHolder != null) {
            // The retained holder outlives the activity, so its extras are cleared here.
            this.viewModelHolder!!.creationExtras = null
        }
    }
}
