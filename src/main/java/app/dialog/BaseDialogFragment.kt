/*
 * Gives each purchase-side dialog a component-backed context, layout inflater and view-model
 * factory. On its first attach it also fills the subclass's billing client, subscription store,
 * analytics, restart helper and purchase trackers from the app component. The
 * FragmentComponentManager is created lazily and the context wrapper is created in onAttach, so
 * getContext() returns the wrapper only after attach. Unlike BaseDialog, no kind skips this
 * wiring.
 */
package app.dialog

import ai.prinolix.photoeditor.ui.parent.PurchaseParentFragment
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.analytics2.InAppPurchaseLogger
import app.analytics2.PurchaseEventTracker
import app.di.AppComponent
import app.di.MembersInjectorImpl
import app.discount.DiscountDialogFragment
import app.lucky.LuckyDialogFragment
import app.purchase.RestartApplication
import app.purchases.SubscriptionStore
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import remoteconfig.RemoteConfigManager

/**
 * Hilt base of the purchase-side dialogs; [kind] selects whose fields are injected on attach:
 * 3 DiscountDialogFragment, 4 PurchaseParentFragment, 5 LuckyDialogFragment.
 */
abstract class BaseDialogFragment(val kind: Int) : DialogFragment(), GeneratedComponentManager<Any> {

    /**
     * Created on first call of componentManager() and reused for every later generatedComponent()
     * call.
     */
    private var componentManager: FragmentComponentManager? = null
    private var contextWrapper: ContextWrapper? = null
    private var injected = false

    private fun componentManager(): FragmentComponentManager =
        componentManager ?: FragmentComponentManager(this).also { componentManager = it }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun getContext(): Context? {
        // Null while detached. Once attached it always returns the component wrapper, never the
        // raw host context.
        if (super.getContext() == null) return null
        return contextWrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The null check keeps the first wrapper across detach and reattach.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater in a component wrapper lets inflated views reach this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Runs once per instance, even across detach and reattach. */
    private fun inject() {
        if (injected) return
        injected = true
        // The cast assumes the generated component is MembersInjectorImpl; its component field is
        // the AppComponent the fields are read from.
        val component: AppComponent = (generatedComponent() as MembersInjectorImpl).component
        when (kind) {
            3 -> {
                val fragment = this as DiscountDialogFragment
                fragment.client = component.getBillingClient()
                // premiumPrefs and purchaseEventTrackerProvider return untyped values, hence the
                // casts to SubscriptionStore and PurchaseEventTracker.
                fragment.preferences = component.premiumPrefs.get() as SubscriptionStore
                fragment.analytics = AppComponent.provideBillingPrefs(component)
                // A fresh RestartApplication is built for each dialog from the application context
                // rather than taken from a provider.
                fragment.restartApplication = RestartApplication(component.applicationContext)
                fragment.singularAnalytics = component.purchaseEventTrackerProvider.get() as PurchaseEventTracker
                // InAppPurchaseLogger is a Kotlin object, so every dialog gets the same instance.
                fragment.gameAnalytic = InAppPurchaseLogger
            }
            4 -> {
                val fragment = this as PurchaseParentFragment
                fragment.remoteConfig = component.jsonSerializer.get() as RemoteConfigManager
            }
            else -> {
                // The else branch handles kind 5, but it also receives any kind other than 3 and
                // 4. Such a subclass must therefore be a LuckyDialogFragment, or this cast throws
                // ClassCastException.
                val fragment = this as LuckyDialogFragment
                fragment.client = component.getBillingClient()
                fragment.preferences = component.premiumPrefs.get() as SubscriptionStore
                fragment.analytics = AppComponent.provideBillingPrefs(component)
                fragment.restartApplication = RestartApplication(component.applicationContext)
                fragment.singularAnalytics = component.purchaseEventTrackerProvider.get() as PurchaseEventTracker
                fragment.gameAnalytic = InAppPurchaseLogger
            }
        }
    }
}
