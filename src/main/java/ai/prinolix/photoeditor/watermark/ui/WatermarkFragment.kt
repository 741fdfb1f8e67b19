/*
 * Runs the watermark removal editor over a RemoverViewModel. The view wires buttons to view-model
 * calls and copies many view-model and GL-interactor values into binding variables, so most UI
 * changes travel from view model to observer to layout. Each prepared bitmap starts a render on
 * the GL view and then text detection; taps on detected regions return through onDotTouched, which
 * hit-tests strokeHistory and toggles the matching dot. Back, cancel and warning close actions go
 * through the discard dialog before the back stack is popped, and apply posts an indeterminate
 * progress event before WatermarkInitializer runs.
 */
package ai.prinolix.photoeditor.watermark.ui

import app.ads.AdState2
import analytics.Analytics
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.mirator.galnorio.R
import app.flow.observer.Debouncer
import app.flow.observer.EventObserver
import common.ProgressEvent
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.RemoverTitledBinding as FragmentWateramarkRemoverBinding
import app.dialog.discard.DiscardEditDialog
import extensions.applyRemoteConfig
import app.gallery.InjectableFragment
import app.feedback.FeedbackState
import selection.SelectionListener as ImageSource
import app.instance.InstanceImageAdapter
import javax.inject.Inject
import kotlin.math.roundToInt
import logging.Logger
import app.logging.Logger2.Companion.logDebug
import common.ProgressState
import app.ui.processing.ProcessingDialogFragment
import app.rating.RatingPreferences
import remoteconfig.RemoteConfigManager
import app.subscription.SubscriptionListener
import utils.canShowAds
import app.watermark.tasks.RemoverViewModel
import ai.prinolix.photoeditor.remove.ui.model.CloseAction
import app.imageutils.ToastUtils
import app.watermark.tasks.DetectWatermarkTask
import app.watermark.tasks.RenderWatermarkTask
import app.watermark.tasks.WatermarkInitializer
import kotlinx.coroutines.launch
import app.watermark.tasks.toggleDot
import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class WatermarkFragment : InjectableFragment(6), ImageSource {

    /**
     * Scoped to this fragment, so its state is lost when the fragment leaves the back stack.
     */
    val watermarkViewModel: RemoverViewModel by viewModels()
    /**
     * Shared with the activity, so the tutorial request reaches whatever else observes this state
     * there.
     */
    private val sharedViewModel: FeedbackState by activityViewModels()

    /**
     * Public and nullable: it is set in onCreateView and cleared in onDestroyView and again in
     * onDestroy, so every use goes through ?. calls.
     */
    var binding: FragmentWateramarkRemoverBinding? = null

    @Inject
    lateinit var toolHelper: RatingPreferences

    @Inject
    lateinit var permissionHelper: ProcessingDialogFragment

    @Inject
    lateinit var subscriptionListener: SubscriptionListener

    @Inject
    lateinit var configStore: InstanceImageAdapter

    @Inject
    lateinit var remoteConfig: RemoteConfigManager

    @Inject
    lateinit var analytics: Analytics

    private val dotAdapter = Debouncer(0)

    /** Shows the thumbnails of the detected text regions (set by the detection callback). */
    var instanceAdapter: InstanceImageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handle back press
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Back never pops at once: popBackStack runs only after the user confirms the discard.
            showDiscardDialog {
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWateramarkRemoverBinding.inflate(
            layoutInflater,
            container, false
        ).apply {
            viewModel = watermarkViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        // The ad container shows only when inApp is false and canShowAds holds; with no activity
        // the layout's own visibility stays.
        activity?.let { activity ->
            if (!AdState2.tracker.inApp && activity.canShowAds()) {
                binding?.adContainer?.visibility = View.VISIBLE
            } else {
                binding?.adContainer?.visibility = View.GONE
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.buttonCancel?.apply {
            setOnClickListener {
                // Cancel goes through the dispatcher so it reaches the same discard-dialog
                // callback registered in onCreate.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        binding?.buttonApply?.apply {
            setOnClickListener {
                showRemovingProgress()
            }
        }

        // APPLY applies as the bottom bar's check does; help opens the tutorial as the hub's does.
        binding?.saveButton?.setOnClickListener { watermarkViewModel.sendButtonLeftClickEvent() }
        binding?.tutorialButton?.setOnClickListener { sharedViewModel.startTutorial() }

        binding?.toggleBar?.apply {
            buttonLeft.setOnClickListener {
                watermarkViewModel.sendButtonLeftClickEvent()
            }
            buttonRight.setOnClickListener {
                watermarkViewModel.sendButtonRightClicked()
            }
        }

        watermarkViewModel.isLoading.observe(viewLifecycleOwner) {
            with(binding) {
                if (it) {
                    this?.progressBar?.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the bar's space, so nearby views do not shift when loading
                    // ends.
                    this?.progressBar?.visibility = View.INVISIBLE
                }
            }
        }

        watermarkViewModel.state.observe(viewLifecycleOwner, EventObserver(0) {
            // A state event re-evaluates every binding expression rather than a single variable.
            binding?.invalidateAll()
        })

        // The event content is cast to Boolean, so any other type fails here.
        watermarkViewModel.uiStateMutable.observe(viewLifecycleOwner, EventObserver(0) { isSyncMaskPath ->
            binding?.glView?.isSyncMaskPath = isSyncMaskPath as Boolean
        })

        watermarkViewModel.maskEmptyEvents.observe(viewLifecycleOwner, EventObserver(0) { maskEmpty ->
            binding?.apply {
                this.maskEmpty = maskEmpty
            }
        })

        watermarkViewModel.maskSizeEvents.observe(viewLifecycleOwner, EventObserver(0) { maskSize ->
            binding?.apply {
                // A size becomes a flag: 0 gives false, any other value such as 12 gives true.
                this.maskSize = maskSize != 0
            }
        })

        watermarkViewModel.dotsPending.observe(viewLifecycleOwner, EventObserver(0) { dotsPending ->
            binding?.apply {
                this.dotsPending = dotsPending
            }
        })

        watermarkViewModel.dotsReady.observe(viewLifecycleOwner, EventObserver(0) { dotsReady ->
            binding?.apply {
                this.dotsReady = dotsReady
            }
        })

        watermarkViewModel.busy.observe(viewLifecycleOwner, EventObserver(0) { busy ->
            binding?.apply {
                this.busy = busy
            }
        })

        watermarkViewModel.undoEnabled.observe(viewLifecycleOwner) { undoEnabled ->
            binding?.apply {
                // undoEnabled is written both here and from undoAvailable below, so whichever
                // source posts last decides the undo button.
                this.undoEnabled = undoEnabled
            }
        }

        watermarkViewModel.glRenderOperationInteractor.undoAvailable.observe(viewLifecycleOwner, EventObserver(1) { undoAvailable ->
            binding?.apply {
                this.undoEnabled = undoAvailable
            }
        })

        watermarkViewModel.glRenderOperationInteractor.redoAvailable.observe(viewLifecycleOwner, EventObserver(1) { redoAvailable ->
            binding?.apply {
                this.redoEnabled = redoAvailable
            }
        })

        watermarkViewModel.glRenderOperationInteractor.saveEnabled.observe(viewLifecycleOwner, EventObserver(1) { saveEnabled ->
            binding?.apply {
                this.saveEnabled = saveEnabled
            }
        })

        watermarkViewModel.glRenderOperationInteractor.resetVisible.observe(viewLifecycleOwner, EventObserver(1) { resetVisible ->
            binding?.apply {
                // The interactor's visibility flags feed the enabled variables: resetVisible sets
                // resetEnabled and maskVisible sets maskEnabled.
                this.resetEnabled = resetVisible
            }
        })

        watermarkViewModel.glRenderOperationInteractor.maskVisible.observe(viewLifecycleOwner, EventObserver(1) { maskVisible ->
            binding?.apply {
                this.maskEnabled = maskVisible
            }
        })

        watermarkViewModel.glRenderOperationInteractor.loading.observe(viewLifecycleOwner, EventObserver(1) { loading ->
            binding?.apply {
                this.loading = loading
            }
        })

        watermarkViewModel.glRenderOperationInteractor.progress.observe(viewLifecycleOwner, EventObserver(1) { progress ->
            binding?.apply {
                this.progress = progress
            }
        })

        watermarkViewModel.editorStateEvents.observe(viewLifecycleOwner, EventObserver(0) { editorState ->
            binding?.apply {
                this.editorState = editorState
            }
        })

        watermarkViewModel.lastSavedPathEvents.observe(viewLifecycleOwner, EventObserver(0) { lastSavedPath ->
            binding?.apply {
                this.lastSavedPath = lastSavedPath
            }
        })

        watermarkViewModel.dotsUpdated.observe(viewLifecycleOwner, EventObserver(0) {
            // Only the dot overlay is redrawn; the binding is not re-evaluated.
            binding?.dotView?.invalidate()
        })

        // Each image the view model prepares is searched for text; the regions come back as dots.
        watermarkViewModel.bitmapEventsLiveData.observe(viewLifecycleOwner, EventObserver(0) { bitmap ->
            lifecycleScope.launch {
                // The GL view shows the prepared image and reports dot taps to this screen.
                binding?.glView?.let { RenderWatermarkTask(this@WatermarkFragment, it).run() }
                // The steps run in order in one coroutine; with no GL view the render is skipped
                // but detection still runs, and a non-Bitmap content fails the cast.
                DetectWatermarkTask(bitmap as Bitmap, this@WatermarkFragment).detect()
            }
        })

        // Detection found no text: the user is told to mark it by hand.
        watermarkViewModel._emptyEvents.observe(viewLifecycleOwner, EventObserver(0) {
            ToastUtils.showToast(this, getString(R.string.no_watermarks_detected_by_ai_please_use_the_manual_feature_to_remove_more))
        })

        // Closing: the discard question, or straight back.
        watermarkViewModel.actionEvents.observe(viewLifecycleOwner, EventObserver(0) { action ->
            if (action == CloseAction.ShowWarningDialog) {
                // Any action other than ShowWarningDialog pops without asking.
                showDiscardDialog { findNavController().popBackStack() }
            } else {
                findNavController().popBackStack()
            }
        })

        // The thumbnails of the detected text regions go to the instance strip.
        watermarkViewModel.instanceImages.observe(viewLifecycleOwner) { images ->
            instanceAdapter?.submitList(images)
        }

        binding?.dotView?.apply {
            setOnClickListener {
                // A tap anywhere on the dot overlay asks the view model to update the state of all
                // dots.
                watermarkViewModel.updateDotsState()
            }
        }

        binding?.glView?.apply {
            shouldResetView?.apply {
                // The flow is collected as LiveData while the view is active; each emission resets
                // the view model, and its value is ignored.
                asLiveData().observe(viewLifecycleOwner) {
                    watermarkViewModel.reset()
                }
            }
        }

        binding?.apply {
            // Subscription is checked once per view creation, so the premium badge does not change
            // while the view stays shown.
            if (subscriptionListener.isSubscribed()) {
                premiumImage.visibility = View.INVISIBLE
            } else {
                premiumImage.visibility = View.VISIBLE
            }
            premiumImage.setOnClickListener {
                // The badge and the icon open the same bottom-sheet subscription dialog with the
                // trial offered; the empty listener ignores its result.
                subscriptionListener.showSubscriptionDialog(requireContext(), showAsBottomSheet = true, trialAvailable = true, listener = {})
            }
            imageIcon.setOnClickListener {
                subscriptionListener.showSubscriptionDialog(requireContext(), showAsBottomSheet = true, trialAvailable = true, listener = {})
            }
        }

        applyRemoteConfig(remoteConfig)
    }

    override fun onDotTouched(dotPointF: PointF) {
        // With no stroke history a tap only logs and changes nothing.
        if (watermarkViewModel.strokeHistory.isNotEmpty()) {
            val dotList = watermarkViewModel.strokeHistory
            var dotRectF: Rect? = null
            // -1 marks no match; it is read only when a rect was found, so it never indexes the
            // list.
            var dotIndex = -1

            // The last rect that contains the touched point wins
            dotList.forEachIndexed { index, rect ->
                if (rect.contains(dotPointF.x.roundToInt(), dotPointF.y.roundToInt())) {
                    Logger.tag("WatermarkFragmentTAG")
                    logDebug(rect)
                    dotRectF = rect
                    dotIndex = index
                }
            }

            if (dotRectF != null) {
                val dots = watermarkViewModel.dotList
                // dotList is indexed by the strokeHistory position, so the two lists must line up
                // and dotList be at least as long; a selected dot returns early, so taps never
                // deselect here.
                if (dots[dotIndex].selected) {
                    Logger.tag("WatermarkFragmentTAG")
                    logDebug()
                    return
                }
                lifecycleScope.launchWhenCreated {
                    // The rect and index are copied into Ref holders when the coroutine starts,
                    // and the toggle waits until the lifecycle is at least CREATED.
                    toggleDot(Ref.ObjectRef<Rect>().apply { element = dotRectF }, dots, Ref.IntRef().apply { element = dotIndex })
                }
            }
        } else {
            Logger.tag("WatermarkFragmentTAG")
            logDebug()
        }
    }

    /** The screen's view model, as the detection callback reads it. */
    fun viewModel() = watermarkViewModel

    /**
     * Shows the discard question in the child fragment manager; cancelling or answering no both
     * call onDiscardCancelled, and only a yes runs onClickListener.
     */
    fun showDiscardDialog(onClickListener: () -> Unit) {
        DiscardEditDialog(
            onCancel = {
                watermarkViewModel.onDiscardCancelled()
            },
            onResult = { discard -> if (discard) onClickListener() else watermarkViewModel.onDiscardCancelled() }
        ).show(childFragmentManager, "discard-dialog")
    }

    /** The error dialog's retry (UiCallback kind 8): the removal runs again. */
    fun proceed() = showRemovingProgress()

    fun showRemovingProgress() {
        // The progress event is indeterminate and cancellable and titled with the AI removing
        // text.
        watermarkViewModel.mutableProgress.value = ProgressEvent(
            ProgressState(
                indeterminate = true,
                cancellable = true,
                title = R.string.ai_is_removing
            )
        )
        // The initializer gets this coroutine's scope and runs only while the fragment is at least
        // STARTED, pausing when it stops.
        lifecycleScope.launchWhenStarted {
            WatermarkInitializer(this@WatermarkFragment)(this)
        }
    }
}
