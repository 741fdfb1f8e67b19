/*
 * Adds Hilt wiring to DialogFragment subclasses according to kind. A lazily created
 * FragmentComponentManager yields the generated component. onAttach builds a context wrapper from
 * it, and getContext() then returns that wrapper. The inflater and the view-model factory are
 * wrapped the same way, and inject() copies objects from the app component into the subclass's
 * fields. Every override first checks usesComponent, and kinds 0 and 2 fall through to
 * DialogFragment's own behaviour.
 */
package app.dialog

import ai.prinolix.editor.share.ShareFragment
import ai.prinolix.editor.share.ShareImagePreviewFragment
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.di.MembersInjectorImpl
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import remoteconfig.RemoteConfigManager

/**
 * Hilt base of the editor's dialogs; kind selects the dialog: 0 RemoveWatermarkDialog,
 * 1 TutorialFragment, 2 DiscardEditDialog, 3 ShareFragment, 4 ShareImagePreviewFragment.
 * Kinds 0 and 2 have no injected members and no view model, so they stay plain dialogs; the
 * others get their context, layout inflater and view model factory from the app's component, and
 * 3 and 4 have their fields injected on attach.
 */
abstract class BaseDialog(val kind: Int) : DialogFragment(), GeneratedComponentManager<Any> {

    /**
     * Created on first call of componentManager(), so generatedComponent() works whichever
     * override asks first.
     */
    private var componentManager: FragmentComponentManager? = null
    /**
     * Built in onAttach only; it stays null for kinds 0 and 2.
     */
    private var contextWrapper: ContextWrapper? = null
    private var injected = false

    private val usesComponent: Boolean get() = kind != 0 && kind != 2

    private fun componentManager(): FragmentComponentManager =
        componentManager ?: FragmentComponentManager(this).also { componentManager = it }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun getContext(): Context? {
        // While detached super.getContext() is null, so callers get null rather than a wrapper
        // around an old context.
        if (!usesComponent || super.getContext() == null) return super.getContext()
        return contextWrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!usesComponent) return
        // The null check keeps the first wrapper across detach and reattach, so getContext() keeps
        // returning the same object.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        if (!usesComponent) return inflater
        // Cloning the inflater in a component wrapper lets views inflated for this dialog reach
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            if (!usesComponent) return super.defaultViewModelProviderFactory
            // Hilt's fragment factory wraps the default one and falls back to it for view models
            // Hilt does not know.
            return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
        }

    /** Runs once per instance, even across detach and reattach. */
    private fun inject() {
        if (injected) return
        injected = true
        // generatedComponent() is cast to MembersInjectorImpl, and its component field is the
        // AppComponent the fields are read from.
        val component: AppComponent = (generatedComponent() as MembersInjectorImpl).component
        // Only kinds 3 and 4 have fields to fill; kind 1 passes through with nothing injected.
        when (kind) {
            3 -> {
                val fragment = this as ShareFragment
                fragment.subscriptionListener = AppComponent.provideSubscriptionStore(component)
                fragment.remoteConfig = component.jsonSerializer.get() as RemoteConfigManager
                fragment.analytics = AppComponent.provideBillingPrefs(component)
            }
            4 -> {
                val fragment = this as ShareImagePreviewFragment
                fragment.remoteConfig = component.jsonSerializer.get() as RemoteConfigManager
            }
        }
    }
}
