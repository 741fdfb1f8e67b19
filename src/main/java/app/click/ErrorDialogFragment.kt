/*
 * Shows the dialog_error layout as a DialogFragment that takes part in Dagger Hilt injection
 * through a FragmentComponentManager. injectIfNeeded lazily wraps the framework context in a
 * component context, which getContext, onGetLayoutInflater and the view-model factory then expose.
 * Both onAttach overloads build the component, but only once. onCreateView inflates the binding
 * and styles the window, onViewCreated wires the two buttons to ErrorDialogClickListener, and
 * onDestroyView drops the binding, so binding is non-null only between those callbacks.
 */
package app.click

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.content.ContextWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.di.MembersInjectorImpl
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.Preconditions
import app.ui.binding.TitledDialogBase
import com.mirator.galnorio.R
import dagger.hilt.internal.GeneratedComponentManager
import remoteconfig.RemoteConfigManager

class ErrorDialogFragment(
    onResult: ((Boolean) -> Unit)? = null
) : DialogFragment(), GeneratedComponentManager<Any> {

    // region - Properties

    var componentManagerContext: ContextWrapper? = null

    @JvmField
    @Volatile
    var generatedComponent: FragmentComponentManager? = null

    /**
     * Set from FragmentGetContextFix. When true, getContext keeps returning the wrapper even after
     * the framework context is gone.
     */
    var injected: Boolean = false
    var binding: TitledDialogBase? = null
    val lock: Any = Any()
    /**
     * Both onAttach overloads can run, and this flag limits the component lookup to the first one.
     */
    var injectedOnAttach: Boolean = false
    val onResult: ((Boolean) -> Unit)? = onResult

    /** The form the editor screens call: [flags] picks no other behaviour here. */
    constructor(onResult: ((Boolean) -> Unit)?, flags: Int) : this(onResult)
    val onCancel: (() -> Unit)? = null
    /**
     * Always null here, so onViewCreated leaves the layout's own text in place.
     */
    val title: String? = null

    companion object {
        const val ARG_KEY = 0
    }

    // endregion

    // region -  Implementation: GeneratedComponentManager
    override fun generatedComponent(): Any {
        // The outer check skips locking once the component exists. The inner check stops two
        // threads that both passed the outer check from each creating one.
        if (generatedComponent == null) {
            synchronized(lock) {
                if (generatedComponent == null) {
                    generatedComponent = FragmentComponentManager(this)
                }
            }
        }

        return generatedComponent!!.generatedComponent()
    }

    // endregion

    // region Override

    override fun getContext(): Context? {
        // After detach the framework context is null. getContext then returns null unless the flag
        // allows the earlier wrapper to be returned.
        if (super.getContext() == null && !injected) {
            return null
        }

        injectIfNeeded()
        return componentManagerContext
    }

    /**
     * Wraps the default factory so that view models obtained here go through the fragment's
     * component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun injectIfNeeded() {
        // The wrapper is built only once, and later calls keep it even if the framework context
        // changes.
        if (componentManagerContext == null) {
            componentManagerContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        injectIfNeeded()

        if (!injectedOnAttach) {
            injectedOnAttach = true

            val componentContextWrapper = generatedComponent() as ClickInjector
            val remoteConfig: RemoteConfigManager? = (componentContextWrapper as MembersInjectorImpl).component.jsonSerializer.get() as RemoteConfigManager
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val defaultEmptyList: Int = TitledDialogBase.DEFAULT_ID
        // attachToRoot is false: the fragment returns the root, and the framework adds it to the
        // container.
        val layout = DataBindingUtil.inflate<TitledDialogBase>(inflater, R.layout.dialog_error, container, false)

        val result: View? = layout.root

        binding = layout

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is not cancelable, so back presses and outside touches do not dismiss it;
        // only the buttons close it.
        dialog?.setCancelable(false)

        setStyle(2, R.style.Theme_PhotoEditor)

        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view hierarchy. The binding!! uses in onViewCreated depend on running
        // before this point.
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment receive the component-wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    /** A floating window wraps its content to a sliver; this one takes the screen's width, as a phone dialog does. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val title = title
        if (title != null) {
            binding!!.editTextView.text = title
        }

        // The positive button maps to type 0, which reports true. The negative button maps to type
        // 1, which reports false.
        binding!!.positiveButton.setOnClickListener(ErrorDialogClickListener(this, 0))
        binding!!.negativeButton.setOnClickListener(ErrorDialogClickListener(this, 1))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // Throws IllegalStateException when an earlier wrapper belongs to a different activity,
        // which means the same instance was re-attached elsewhere.
        Preconditions.checkState(
            componentManagerContext == null || FragmentComponentManager.findActivity(componentManagerContext!!) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )

        injectIfNeeded()

        if (!injectedOnAttach) {
            injectedOnAttach = true

            val componentContextWrapper12 = generatedComponent() as ClickInjector
            val remoteConfig = (componentContextWrapper12 as MembersInjectorImpl).component.jsonSerializer.get() as RemoteConfigManager
        }
    }

    // endregion
}
