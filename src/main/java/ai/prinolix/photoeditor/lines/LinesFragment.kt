/*
 * A drawing screen that forwards events and brush settings from its fragment-scoped
 * GalnoRioViewModel to the glView canvas, and sends toolbar, back, save and zoom-restore clicks
 * back to the view model. Undo and redo requests arrive on the activity-scoped FeedbackState and
 * are passed on to the view model. Dependency wiring happens on attach: the context is wrapped
 * once, injection runs once, and the component manager is built lazily on first use. The canvas
 * can only be driven after onCreateView has set the binding, because onViewCreated reaches glView
 * through it.
 */
package ai.prinolix.photoeditor.lines

import app.ads2.AppUtils
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.databinding2.TaskBarBinding as FragmentLinesBinding
import app.di.MembersInjectorImpl
import app.di.AppComponent
import app.click.ErrorDialogFragment as ErrorDialog
import app.dialog.discard.DiscardEditDialog
import errors.AppError
import app.flow.observer.Debouncer
import observer.EventObserver
import app.update.AppUpdateManager as SessionTracker
import app.feedback.FeedbackState
import app.galnorio.ui.GalnoRioViewModel
import app.remover.model.HomeAction

class LinesFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every observer and listener reaches it
     * with a safe call, so an event that lands after the view is gone does nothing.
     */
    private var binding: FragmentLinesBinding? = null
    private val viewModel by viewModels<GalnoRioViewModel>()
    /**
     * Activity-scoped, so its undo and redo events can come from outside this fragment.
     */
    private val sharedViewModel by activityViewModels<FeedbackState>()

    internal val debouncer = Debouncer(0)

    var sessionTracker: SessionTracker? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's layoutInflater property rather than the inflater parameter. That
        // property comes from onGetLayoutInflater below, so the inflated views see the wrapped
        // component context.
        val binding = FragmentLinesBinding.inflate(layoutInflater, container, false)
        this.binding = binding
        binding.vm = viewModel
        // Lets the layout's bindings to vm update only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner

        val activity = activity
        // The check reads uiState.value only once, at inflation, so a later change in premium
        // status does not change the banner until the view is recreated.
        if (activity != null) {
            // The banner is only shown to non-premium users
            if (!viewModel.uiState.value.isPremiumUser && AppUtils.canShowAds(activity)) {
                this.binding?.adViewBanner?.visibility = View.VISIBLE
            } else {
                this.binding?.adViewBanner?.visibility = View.GONE
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped here so that the old view hierarchy is not kept.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started. The system back press is consumed and handed to the view model,
        // which also receives toolbar navigation clicks.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.backPressClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.redoEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.redoClicked()
        })

        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            showErrorDialog(it)
        })

        // Being plain LiveData, the latest image is replayed to the new observer when the view is
        // recreated, so the canvas gets its bitmap back.
        viewModel.image.observe(viewLifecycleOwner) {
            binding?.glView?.setBitmap(it)
        }
        viewModel.initRendererEvent.observe(viewLifecycleOwner, EventObserver {
            binding?.glView?.initRenderer()
        })
        viewModel.undoEvent.observe(viewLifecycleOwner, EventObserver {
            binding?.glView?.undoLastPath(it)
        })
        viewModel.drawingModeEvent.observe(viewLifecycleOwner, EventObserver {
            // The event's payload is ignored: the current mode is read from the view and inverted,
            // so each event flips it, for example from true to false.
            binding?.glView?.let { view ->
                view.setDrawingMode(view.getDrawingMode().not())
            }
        })
        viewModel.clearEvent.observe(viewLifecycleOwner, EventObserver {})
        viewModel.zoomInEvent.observe(viewLifecycleOwner, EventObserver {
            binding?.glView?.zoomIn()
        })
        viewModel.zoomOutEvent.observe(viewLifecycleOwner, EventObserver {
            binding?.glView?.zoomOut()
        })
        viewModel.discardEvent.observe(viewLifecycleOwner, EventObserver {
            showDiscardDialog()
        })
        // Closing: a warning first when the view model asks for one, else back to the tools.
        viewModel.dialogEvent.observe(viewLifecycleOwner, EventObserver { action ->
            if (action == HomeAction.ShowWarningDialog) showDiscardDialog() else parentFragmentManager.popBackStack()
        })
        // Each brush setting is its own LiveData, so a recreated view is given the latest value of
        // every setting as soon as it is observed.
        viewModel.brushSettings.strokeWidth.observe(viewLifecycleOwner) {
            binding?.glView?.setStrokeWidth(it)
        }

        viewModel.drawCircleEvent.observe(viewLifecycleOwner, EventObserver {
            binding?.glView?.drawCircle(it)
        })

        viewModel.brushSettings.squareFeather.observe(viewLifecycleOwner) {
            // Both feather setters always pass true as the first argument, together with the
            // observed value.
            binding?.glView?.setSquareFeather(true, it)
        }
        viewModel.brushSettings.circularFeather.observe(viewLifecycleOwner) {
            binding?.glView?.setCircularFeather(true, it)
        }
        viewModel.brushSettings.squareTextureFill.observe(viewLifecycleOwner) {
            binding?.glView?.setSquareTextureFill(it)
        }
        viewModel.brushSettings.circleTextureFill.observe(viewLifecycleOwner) {
            binding?.glView?.setCircleTextureFill(it)
        }
        viewModel.brushSettings.squareTextureOutline.observe(viewLifecycleOwner) {
            binding?.glView?.setSquareTextureOutline(it)
        }
        viewModel.brushSettings.circleTextureOutline.observe(viewLifecycleOwner) {
            binding?.glView?.setCircleTextureOutline(it)
        }
        viewModel.maskBlur.observe(viewLifecycleOwner) {
            binding?.glView?.setMaskBlur(it)
        }

        viewModel.redoEvent.observe(viewLifecycleOwner, EventObserver {
            binding?.glView?.redoLastPath(it)
        })
        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext(), getString(it), Toast.LENGTH_SHORT).show()
        })
        // Pairs with the click handler at the end of onViewCreated, which disables the button
        // before starting an export. The button stays disabled until the view model emits
        // savedEvent.
        viewModel.savedEvent.observe(viewLifecycleOwner, EventObserver {
            binding?.btnSave?.isEnabled = true
        })
        viewModel.guideLineEvent.observe(viewLifecycleOwner, EventObserver {
            binding?.glView?.setGuideLineParameters(it)
        })
        viewModel.clearActionsEvent.observe(viewLifecycleOwner, EventObserver {
            binding?.glView?.clearCanvasActions()
        })
        viewModel.bitmapEvent.observe(viewLifecycleOwner, EventObserver {
            binding?.glView?.setBitmap(it)
        })

        sharedViewModel.undoEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.undoClicked()
        })
        binding?.toolbar?.setNavigationOnClickListener {
            viewModel.backPressClicked()
        }

        // The visibility of this button follows shouldResetView below, not this click.
        binding?.zoomRestoreButton?.setOnClickListener {
            binding?.glView?.resetZoom()
            binding?.glView?.resetFlag()
        }

        // shouldResetView is a Flow turned into LiveData, so it is collected only while the view
        // lifecycle is active. When it emits true the button is shown, and when it emits false the
        // button is hidden.
        binding?.glView?.shouldResetView?.asLiveData()?.observe(viewLifecycleOwner) { shouldReset ->
            if (shouldReset) {
                binding?.zoomRestoreButton?.visibility = View.VISIBLE
            } else {
                binding?.zoomRestoreButton?.visibility = View.GONE
            }
        }

        binding?.let { lines ->
            lines.btnSave.setOnClickListener {
                lines.btnSave.isEnabled = false
                viewModel.exportButtonClick()
            }
        }
    }

    private fun showDiscardDialog() {
        // The first callback does nothing. The second pops this screen only when it receives true,
        // so a false answer keeps the user editing.
        DiscardEditDialog({}, { discard -> if (discard) parentFragmentManager.popBackStack() })
            .show(childFragmentManager, "discard-dialog")
    }

    private fun showErrorDialog(error: AppError) {
        // The same error instance is handed back to the view model when the dialog is dismissed.
        ErrorDialog { viewModel.onErrorDismissed(error) }
            .show(childFragmentManager, "ErrorDialog")
    }

    /**
     * Monitor for the double-checked creation in generatedComponent().
     */
    private val componentLock = Any()

    /**
     * AndroidX Fragment.onAttach(Context) also calls the deprecated onAttach(Activity), so both
     * overloads run on one attach. This flag keeps injection to one pass.
     */
    private var injected = false

    private var componentContext: ContextWrapper? = null

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val wrappedContext: ContextWrapper? = componentContext
        // A fragment whose existing wrapper points to a different activity fails here with
        // IllegalStateException, which is the case when a retained fragment is reattached.
        Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments " +
                    "should not be retained."
        )

        initComponentContext()

        injectIfNeeded()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        initComponentContext()

        injectIfNeeded()
    }

    /**
     * Volatile so that the unlocked first read in generatedComponent() sees a fully constructed
     * manager.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    // Creates the component manager lazily with double-checked locking
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The synchronized block always leaves the field non-null before this read.
        return componentManager!!.generatedComponent()
    }

    /**
     * Set from FragmentGetContextFix the first time the context is wrapped. It decides whether
     * getContext() may return null once the base context is gone.
     */
    private var contextChecked = false

    private fun initComponentContext() {
        if (componentContext == null) {
            // The wrapper is created only when none exists, so later attaches keep the first one.
            // The precondition in onAttach(Activity) keeps that one tied to the same activity.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Case trace: a detached fragment with the flag false returns null. With the flag true, it
        // returns the wrapper that was created earlier.
        return if (super.getContext() == null && !contextChecked) {
            null
        } else {
            initComponentContext()
            componentContext
        }
    }

    // Resolves this fragment's dependencies from the Hilt component once
    private fun injectIfNeeded() {
        if (!injected) {
            injected = true
            // generatedComponent() must return a MembersInjectorImpl here; any other component
            // type throws ClassCastException.
            val fragmentComponent = generatedComponent() as MembersInjectorImpl
            val singletonComponent = fragmentComponent.component
            // Each provider is called in turn. Nothing they return is stored in this fragment.
            AppComponent.providePreferenceHelper(singletonComponent)
            AppComponent.provideBillingPrefs(singletonComponent)
            singletonComponent.adManager.get()
            singletonComponent.dataRepository.get()
            singletonComponent.analyticsTracker.get()
            singletonComponent.getBillingClient()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around the wrapped context, so every view inflated for this
        // fragment sees that context instead of the bare activity.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }
}
