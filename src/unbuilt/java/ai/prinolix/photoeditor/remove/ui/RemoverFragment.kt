/*
 * Runs the object-removal editor screen. It connects the brush slider, toggles and buttons to
 * RemoverViewModel, and observes that model's streams to feed the mask, drawing style, tool state
 * and brush size into glView and to enable or disable the undo, redo and remove buttons. Remove
 * requests from either view model go through checkAndRemove to MainViewModel. onCreateView must
 * run before onViewCreated, because every listener reaches the views through the nullable binding
 * field. The screen also handles back and discard dialogs, error dialogs, an optional native ad
 * and the purchase flow.
 */
package ai.prinolix.photoeditor.remove.ui

import adapter.RemoverAdapter
import ads.GoogleManager
import adview.NativeAdBinder
import analytics.Analytics
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import base.BaseFragment
import billing.SubscriptionListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.slider.Slider
import com.mirator.galnorio.R
import config.RemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRemoverBinding
import discard.DiscardDialog
import editor.RemoverCallback
import error.ErrorDialog
import event.DialogHelper
import event.Event
import event.EventObserver
import javax.inject.Inject
import kotlin.jvm.internal.p_2
import kotlinx.coroutines.launch
import main.MainViewModel
import model.RemovalError
import nativead.LayoutNativeAdBinding
import prefs.PreferenceManager
import shared.SharedViewModel
import state.ProgressState
import touch.DotPointListener
import util.EventTracker
import util.ImageLoader
import viewmodel.RemoverViewModel

@AndroidEntryPoint
class RemoverFragment : BaseFragment(2), DotPointListener, RemoverCallback {

    /**
     * Scoped to this fragment, so the instance lives only as long as the fragment.
     */
    private val removerViewModel: RemoverViewModel by viewModels()
    /**
     * Activity-scoped, so other fragments in the same activity get this same instance.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    private val localViewModel: MainViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroy, so every later access goes through ?. and does
     * nothing once it is null.
     */
    private var binding: FragmentRemoverBinding? = null

    /**
     * Held so it can be destroyed when a different ad replaces it and again in onDestroy.
     */
    private var nativeAd: NativeAd? = null

    @Inject
    lateinit var removerAdapter: RemoverAdapter

    private val dialogHelper = DialogHelper(0)

    @Inject
    lateinit var googleManager: GoogleManager

    @Inject
    lateinit var subscriptionListener: SubscriptionListener

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var analytics: Analytics

    override fun onDotPointChanged(dotPointF: PointF) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering with this fragment as owner makes the callback active only while the
        // fragment is started. It removes the callback on destroy, so back presses open the
        // discard dialog instead of the default back action.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            showDiscardDialog(this@RemoverFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached by the fragment framework
        // itself.
        val binding = FragmentRemoverBinding.inflate(
            layoutInflater,
            container,
            false
        )
        this.binding = binding
        // lifecycleOwner is the view's owner, so layout bindings stop updating once the view is
        // destroyed, even if the fragment lives on.
        binding.removerViewModel = removerViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        //listen to data streams
        removerViewModel.viewModelScope.launch { removerViewModel.startListening() }

        // The label truncates toward zero, so a value of 12.7 shows as "12".
        this.binding?.brushSlider?.setLabelFormatter { value -> value.toInt().toString() }
        // Fires for each value while dragging, not only on release, so the view model sees every
        // intermediate size.
        this.binding?.brushSlider?.addOnChangeListener { _, value, _ ->
            removerViewModel.onBrushSizeChanged(value)
        }
        binding.brushSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {}
        })

        return binding.root
    }

    override fun onDestroy() {
        binding = null
        // Releases the ad's resources; the field itself is not reset here.
        nativeAd?.destroy()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        private fun showDiscardDialog(fragment: RemoverFragment) {
            // The Boolean is ignored: any discard confirmation finishes the whole activity, while
            // cancel just closes the dialog.
            val onDiscard: (Boolean) -> Unit = { fragment.requireActivity().finish() }
            val onCancel: () -> Unit = { }
            DiscardDialog(onCancel, onDiscard).show(fragment.childFragmentManager, "discard-dialog")
        }

        @JvmStatic
        private fun showErrorDialog(fragment: RemoverFragment, error: RemovalError) {
            // Dismissing the dialog hands the same error back to the view model.
            ErrorDialog({ fragment.removerViewModel.onErrorDismissed(error) }).show(
                fragment.childFragmentManager,
                "ErrorDialog"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.undoButton?.setOnClickListener { removerViewModel.onUndoClicked() }
        // The group reports both the unchecked and the checked button, so switching modes calls
        // onModeChanged once with false and once with true.
        binding?.modeToggleGroup?.addOnButtonCheckedListener { _, _, isChecked ->
            removerViewModel.onModeChanged(isChecked)
        }
        binding?.redoButton?.setOnClickListener { removerViewModel.onRedoClicked() }

        binding?.toolbar?.apply {
            setNavigationOnClickListener {
                eventTracker.track(EventTracker.Event.BACK_PRESSED_ON_REMOVER)
                // Goes through the dispatcher, so while the callback from onCreate is active, the
                // toolbar arrow ends in the same discard dialog after tracking the event.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        binding?.beforeAfterToggleGroup?.addOnButtonCheckedListener { _, _, isChecked ->
            removerViewModel.onCompareChanged(isChecked)
        }

        //Setting up listeners
        removerViewModel.startRemovalEvent.observe(viewLifecycleOwner, EventObserver(0) { _: Any? ->
            startRemoval()
        })

        removerViewModel.discardEvent.observe(viewLifecycleOwner, EventObserver(0) { _: Any? ->
            showDiscardDialog(this@RemoverFragment)
        })

        // INVISIBLE keeps the button's layout space, so surrounding views do not shift.
        localViewModel.premiumPurchased.observe(viewLifecycleOwner, EventObserver(0) { _: Any? ->
            binding?.premiumButton?.visibility = View.INVISIBLE
        })

        removerViewModel.error.observe(
            viewLifecycleOwner,
            EventObserver(0) { error: RemovalError ->
                showErrorDialog(this@RemoverFragment, error)
            }
        )

        // This stream may carry null; only a non-null error opens the dialog.
        removerViewModel.processingError.observe(
            viewLifecycleOwner,
            EventObserver(0) { error: RemovalError? ->
                error?.let { showErrorDialog(this@RemoverFragment, it) }
            }
        )

        removerViewModel.items.observe(viewLifecycleOwner, EventObserver(0) { removerAdapter.submitList(it) })

        // Observed directly rather than through EventObserver, so every mask value reaches glView.
        removerViewModel.mask.observe(viewLifecycleOwner) { mask ->
            binding?.glView?.setTargetMaskBitmap(mask)
        }

        removerViewModel.loadingEvent.observe(viewLifecycleOwner, EventObserver(0) { })

        removerViewModel.drawingStyle.observe(
            viewLifecycleOwner,
            EventObserver(0) { binding?.glView?.setDrawingStyle(it) }
        )

        removerViewModel.toolState.observe(
            viewLifecycleOwner,
            EventObserver(0) { binding?.glView?.toolState = it }
        )

        removerViewModel.brushSize.observe(
            viewLifecycleOwner,
            EventObserver(0) { binding?.glView?.brushChanged(it) }
        )

        removerViewModel.operationHistory.lastOperation.observe(viewLifecycleOwner) {
            analytics.recordOperation(it, "AR")
        }

        // The button state comes from glView.canUndo() at the moment the stack changes, not from
        // the stack value itself; redo below works the same way.
        removerViewModel.glState.undoStack.observe(
            viewLifecycleOwner,
            EventObserver(1) { binding?.glView?.let { v -> binding?.undoButton?.isEnabled = v.canUndo() } }
        )

        removerViewModel.undoEvent.observe(
            viewLifecycleOwner,
            EventObserver(0) { binding?.glView?.undo() }
        )

        removerViewModel.glState.redoStack.observe(
            viewLifecycleOwner,
            EventObserver(1) { binding?.glView?.let { v -> binding?.redoButton?.isEnabled = v.canRedo() } }
        )

        // Disabling the remove button while busy keeps a second removal from starting
        // mid-operation.
        removerViewModel.glState.busy.observe(
            viewLifecycleOwner,
            EventObserver(1) { isBusy: Boolean -> binding?.removeButton?.isEnabled = !isBusy }
        )

        removerViewModel.glState.reset.observe(
            viewLifecycleOwner,
            EventObserver(1) { removerViewModel.onReset() }
        )

        removerViewModel.drawingStyle.observe(viewLifecycleOwner, EventObserver(0) { })

        removerViewModel.glState.maskCleared.observe(
            viewLifecycleOwner,
            EventObserver(1) { }
        )

        removerViewModel.glState.maskUpdated.observe(
            viewLifecycleOwner,
            EventObserver(1) { }
        )

        removerViewModel.glState.operationAdded.observe(
            viewLifecycleOwner,
            EventObserver(1) { removerViewModel.operationHistory.add(it) }
        )

        // The saved path is kept in preferences under pendingResultPath.
        removerViewModel.resultSaved.observe(viewLifecycleOwner) { path: String ->
            preferenceManager.pendingResultPath = path
        }

        // Null requests are skipped; pendingResultPath-independent, non-null paths share
        // checkAndRemove with pendingRemoval below.
        removerViewModel.removeRequest.observe(
            viewLifecycleOwner,
            EventObserver(0) { it?.apply { checkAndRemove(this) } }
        )

        removerViewModel.premiumRequested.observe(
            viewLifecycleOwner,
            EventObserver(0) {
                // Only true values act, so a false event is ignored; the same holds for
                // keyRequested and closeOverlay.
                if (it) localViewModel.onPremium()
            }
        )

        removerViewModel.keyRequested.observe(
            viewLifecycleOwner,
            EventObserver(0) {
                if (it) localViewModel.key()
            }
        )

        removerViewModel.purchaseRequested.observe(
            viewLifecycleOwner,
            EventObserver(0) {
                // Only a true result hides the premium button; false leaves it as it was.
                launchPurchase({ subscribed ->
                    if (subscribed) {
                        binding?.premiumButton?.visibility = View.INVISIBLE
                    }
                }, it)
            }
        )

        removerViewModel.firstAction.observe(viewLifecycleOwner, EventObserver(0) {
            eventTracker.track(EventTracker.Event.REMOVE_OBJECT_OVERLAY_FIRST_ACTION)
        })

        removerViewModel.closeOverlay.observe(
            viewLifecycleOwner,
            EventObserver(0) {
                if (it) localViewModel.onCrossClick(R.id.removerFragment)
            }
        )

        // Remove requests from the activity-scoped model take the same route as those from the
        // fragment's model.
        localViewModel.pendingRemoval.observe(
            viewLifecycleOwner,
            EventObserver(0) { it?.let(::checkAndRemove) }
        )

        binding?.galleryButton?.setOnClickListener {
            showDiscardDialog(this@RemoverFragment)
        }

        binding?.glView?.apply {
            // The flow becomes LiveData tied to the view lifecycle, and each emission asks glView
            // to render again.
            shouldResetView?.asLiveData()?.observe(viewLifecycleOwner) { requestRender() }
        }

        if (remoteConfig.settings().nativeAdEnabled) {
            val ad = googleManager.nativeAd()
            // Identity comparison: the held ad is destroyed only when a different instance
            // arrives, so the ad about to be shown is never destroyed. A null ad destroys the old
            // one and leaves the container untouched.
            if (this.nativeAd !== ad) this.nativeAd?.destroy()
            this.nativeAd = ad
            ad?.let { nativeAd ->
                LayoutNativeAdBinding.inflate(layoutInflater)
                    .apply {
                        nativeAdView.let { view ->
                            NativeAdBinder.bind(view, nativeAd)
                        }
                    }.also { nativeAdBinding ->
                        binding?.nativeAdContainer?.removeAllViews()
                        binding?.nativeAdContainer?.addView(nativeAdBinding.root)
                        binding?.nativeAdContainer?.visibility = View.VISIBLE
                    }
            }
        }
        binding?.removeButton?.setOnClickListener { removerViewModel.onRemoveClicked() }
        // clearChecked fires the compare listener above with isChecked false for any checked
        // button.
        binding?.compareButton?.setOnClickListener { binding?.beforeAfterToggleGroup?.clearChecked() }
        binding?.autoReplaceButton?.setOnClickListener { removerViewModel.onAutoReplaceClicked() }
        // Visibility is set once from the current subscription state; later changes arrive through
        // the purchase observers.
        binding?.let { binding ->
            if (subscriptionListener.isSubscribed()) {
                binding.premiumButton.visibility = View.INVISIBLE
            } else {
                binding.premiumButton.visibility = View.VISIBLE
            }
            binding.premiumButton.setOnClickListener { removerViewModel.onPremiumClicked() }
        }

        // A result without "subscribePressed" reads as false. The callback here is empty, so the
        // outcome does not touch the premium button.
        setFragmentResultListener("purchaseFragment") { _, bundle ->
            launchPurchase({ }, bundle.getBoolean("subscribePressed"))
        }
    }

    private fun launchPurchase(onResult: (Boolean) -> Unit, subscribePressed: Boolean) {
        val activity = requireActivity()
        val manager = googleManager
        val scope = lifecycleScope
        // The flag, activity, fragment lifecycle scope, ad manager and callback are passed on
        // unchanged.
        p_2.n(subscribePressed, activity, scope, manager, onResult)
    }

    // Starts removal only when a network connection is available, else shows the no-internet dialog.
    private fun checkAndRemove(path: String) {
        val context = requireContext()
        if (p_2.j(context)) {
            // The path goes to the activity-scoped MainViewModel, not the fragment's own model.
            localViewModel.remove(path)
        } else {
            // The dialog's callback is empty, so the path is dropped and the removal is not
            // retried.
            p_2.f(requireContext()) { }.show()
        }
    }

    private fun startRemoval() {
        // The progress state is set before the coroutine starts, so the "AI is removing" string
        // shows while removeObject runs.
        removerViewModel.progress.value = Event(ProgressState(true, true, R.string.ai_is_removing))
        // launchWhenStarted suspends until the fragment is at least started, and lifecycleScope
        // cancels the work when the fragment is destroyed.
        lifecycleScope.launchWhenStarted { removerViewModel.removeObject() }
    }
}
