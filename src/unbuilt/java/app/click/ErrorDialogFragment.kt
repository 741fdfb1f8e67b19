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
import androidx.databinding.DataBinderMapperImpl
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.di.MembersInjectorImpl
import app.support.Closeables
import app.support.FragmentGetContextFix
import app.support.HiltViewModelFactory
import app.ui.binding.TitledDialogBase
import bindingsupport.BindingComponents
import bindingsupport.CacheKey
import com.mirator.galnorio.R
import componentapi.GeneratedComponentManager
import components.ComponentContextWrapper
import components.ComponentManager
import remoteconfig.RemoteConfigManager

/**
 * Error dialog that reports the pressed button to onResult as true or false. It serves as its own
 * component manager for injection.
 */
class ErrorDialogFragment(
    onResult: ((Boolean) -> Unit)? = null
) : DialogFragment(), GeneratedComponentManager {

    // region - Properties

    var componentManagerContext: ComponentContextWrapper? = null

    @JvmField
    @Volatile
    var generatedComponent: ComponentManager? = null

    var injected: Boolean = false
    var binding: TitledDialogBase? = null
    val lock: Any = Any()
    var injectedOnAttach: Boolean = false
    val onResult: ((Boolean) -> Unit)? = onResult
    val onCancel: (() -> Unit)? = null
    val title: String? = null

    companion object {
        const val ARG_KEY = 0
    }

    // endregion

    // region -  Implementation: GeneratedComponentManager
    override fun getGeneratedComponent(): Any {
        // Double-checked locking. The field is @Volatile, so the component is created at most once
        // and other threads see it fully built.
        if (generatedComponent == null) {
            synchronized(lock) {
                if (generatedComponent == null) {
                    generatedComponent = ComponentManager(this)
                }
            }
        }

        return generatedComponent!!.generatedComponent()
    }

    // endregion

    // region Override

    override fun getContext(): Context? {
        // Before attach, returns null unless injection already ran. After attach, returns the
        // wrapping context instead of the host's.
        if (super.getContext() == null && !injected) {
            return null
        }

        injectIfNeeded()
        return componentManagerContext
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    fun injectIfNeeded() {
        // The wrapper is built once. injected records the isDisabled result for the host context.
        if (componentManagerContext == null) {
            componentManagerContext = ComponentContextWrapper(super.getContext(), this)
            injected = FragmentGetContextFix.isDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        injectIfNeeded()

        // Shared with the Activity overload, so the remote config is fetched only once per
        // instance.
        if (!injectedOnAttach) {
            injectedOnAttach = true

            val componentContextWrapper = getGeneratedComponent() as ErrorDialogFragmentInjector
            val remoteConfig: RemoteConfigManager? = (componentContextWrapper as MembersInjectorImpl).component.remoteConfigProvider.get() as RemoteConfigManager
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val defaultEmptyList: Int = TitledDialogBase.DEFAULT_ID
        val defaultData: DataBinderMapperImpl? = BindingComponents.mapper
        val layout = CacheKey.inflateInternal(inflater, R.layout.dialog_error, container, false, null) as TitledDialogBase

        val result: View? = layout.root

        binding = layout

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable; only the two buttons close the dialog.
        dialog?.setCancelable(false)

        setStyle(2, R.style.Theme_PhotoEditor)

        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropped with the view; later binding!! access throws until onCreateView runs again.
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // The clone carries the component wrapper, so inflated views see it as their context.
        return layoutInflater.cloneInContext(ComponentContextWrapper(layoutInflater, this))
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

        // The positive button reports true and the negative button false.
        binding!!.positiveButton.setOnClickListener(ErrorDialogClickListener(this, 0))
        binding!!.negativeButton.setOnClickListener(ErrorDialogClickListener(this, 1))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // A second attach must reach the same activity the wrapper already holds. Retaining this
        // fragment across activities fails here.
        Closeables.checkState(
            componentManagerContext == null || ComponentManager.findActivity(componentManagerContext!!) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )

        injectIfNeeded()

        if (!injectedOnAttach) {
            injectedOnAttach = true

            val componentContextWrapper12 = getGeneratedComponent() as ErrorDialogFragmentInjector
            val remoteConfig = (componentContextWrapper12 as MembersInjectorImpl).component.remoteConfigProvider.get() as RemoteConfigManager
        }
    }

    // endregion
}
