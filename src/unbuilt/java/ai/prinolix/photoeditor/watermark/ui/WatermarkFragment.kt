package ai.prinolix.photoeditor.watermark.ui

import app.ads.AdState2
import analytics.Analytics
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
import databinding.FragmentWateramarkRemoverBinding
import app.dialog.discard.DiscardEditDialog
import extensions.applyRemoteConfig
import app.gallery.InjectableFragment
import hints.FeedbackState
import image.ImageSource
import app.instance.InstanceImageAdapter
import javax.inject.Inject
import kotlin.math.roundToInt
import logging.Logger
import logging.logDebug
import model.ProgressState
import app.ui.processing.ProcessingDialogFragment
import app.rating.RatingPreferences
import remoteconfig.RemoteConfigManager
import subscription.SubscriptionListener
import utils.canShowAds
import watermark.RemoverViewModel

@AndroidEntryPoint
class WatermarkFragment : InjectableFragment(6), ImageSource {

    private val watermarkViewModel: RemoverViewModel by viewModels()
    /**
     * Shared with the hosting activity, so its state outlives this fragment.
     */
    private val sharedViewModel: FeedbackState by activityViewModels()

    private var binding: FragmentWateramarkRemoverBinding? = null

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handle back press
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Popping only happens when the user confirms the discard. Cancelling leaves the
            // editor open.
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
        // The ad slot shows only when the tracker is disabled and ads are allowed. Otherwise GONE
        // removes it from the layout entirely.
        activity?.let { activity ->
            if (!AdState2.tracker.enabled && activity.canShowAds()) {
                binding?.adContainer?.visibility = View.VISIBLE
            } else {
                binding?.adContainer?.visibility = View.GONE
            }
        }
        return binding?.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.buttonCancel?.apply {
            setOnClickListener {
                // Routed through the dispatcher so Cancel goes through the same discard dialog as
                // the system back button.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        binding?.buttonApply?.apply {
            setOnClickListener {
                showRemovingProgress()
            }
        }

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
                    // INVISIBLE rather than GONE keeps the bar's space, so the layout does not
                    // shift when loading toggles.
                    this?.progressBar?.visibility = View.INVISIBLE
                }
            }
        }

        watermarkViewModel.state.observe(viewLifecycleOwner, EventObserver(0) {
            binding?.invalidateAll()
        })

        watermarkViewModel.uiStateMutable.observe(viewLifecycleOwner, EventObserver(0) { isSyncMaskPath ->
            binding?.glView?.isSyncMaskPath = isSyncMaskPath
        })

        watermarkViewModel.maskEmpty.observe(viewLifecycleOwner, EventObserver(0) { maskEmpty ->
            binding?.apply {
                this.maskEmpty = maskEmpty
            }
        })

        watermarkViewModel.maskSize.observe(viewLifecycleOwner, EventObserver(0) { maskSize ->
            binding?.apply {
                // Any non-zero size counts as a mask: 0 gives false, 12 gives true.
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

        // Both this observer and undoAvailable below write undoEnabled, so whichever emits last
        // decides the button state.
        watermarkViewModel.undoEnabled.observe(viewLifecycleOwner) { undoEnabled ->
            binding?.apply {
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

        watermarkViewModel.editorState.observe(viewLifecycleOwner, EventObserver(0) { editorState ->
            binding?.apply {
                this.editorState = editorState
            }
        })

        watermarkViewModel.lastSavedPath.observe(viewLifecycleOwner, EventObserver(0) { lastSavedPath ->
            binding?.apply {
                this.lastSavedPath = lastSavedPath
            }
        })

        watermarkViewModel.dotsUpdated.observe(viewLifecycleOwner, EventObserver(0) {
            binding?.dotView?.invalidate()
        })

        binding?.dotView?.apply {
            setOnClickListener {
                watermarkViewModel.updateDotsState()
            }
        }

        binding?.glView?.apply {
            shouldResetView?.apply {
                // Every emission resets the view model state; the emitted value is not read.
                asLiveData().observe(viewLifecycleOwner) {
                    watermarkViewModel.reset()
                }
            }
        }

        binding?.apply {
            // Checked once when the view is created. Visibility is not updated here if the
            // subscription changes while the view is shown.
            if (subscriptionListener.isSubscribed()) {
                premiumImage.visibility = View.INVISIBLE
            } else {
                premiumImage.visibility = View.VISIBLE
            }
            premiumImage.setOnClickListener {
                // The empty listener means nothing runs here after the dialog closes.
                subscriptionListener.showSubscriptionDialog(requireContext(), showAsBottomSheet = true, trialAvailable = true, listener = {})
            }
            imageIcon.setOnClickListener {
                subscriptionListener.showSubscriptionDialog(requireContext(), showAsBottomSheet = true, trialAvailable = true, listener = {})
            }
        }

        applyRemoteConfig(remoteConfig)
    }

    override fun onDotTouched(dotPointF: PointF) {
        if (watermarkViewModel.dotList.isNotEmpty()) {
            // dotIndex is found in dotList and then used to index dots. Both lists must have the
            // same order and size.
            val dotList = watermarkViewModel.dotList
            var dotRectF: Rect? = null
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
                val dots = watermarkViewModel.dots
                // Tapping a dot that is already selected only logs, so selection is not re-run.
                if (dots[dotIndex].selected) {
                    Logger.tag("WatermarkFragmentTAG")
                    logDebug()
                    return
                }
                // Suspends while the lifecycle is below CREATED and resumes when it returns.
                lifecycleScope.launchWhenCreated {
                    watermarkViewModel.selectDot(dots, dotIndex, dotRectF)
                }
            }
        } else {
            Logger.tag("WatermarkFragmentTAG")
            logDebug()
        }
    }

    fun showDiscardDialog(onClickListener: () -> Unit) {
        // Cancel notifies the view model. Discard runs only the caller's action.
        DiscardEditDialog(
            onCancel = {
                watermarkViewModel.onDiscardCancelled()
            },
            onDiscard = { onClickListener() }
        ).show(childFragmentManager, "discard-dialog")
    }

    fun showRemovingProgress() {
        // The indeterminate, cancellable progress is posted before removal starts, so it appears
        // before the work runs.
        watermarkViewModel.mutableProgress.value = ProgressEvent(
            ProgressState(
                indeterminate = true,
                cancellable = true,
                title = R.string.ai_is_removing
            )
        )
        // Removal runs only while the fragment is at least STARTED and pauses below that.
        lifecycleScope.launchWhenStarted {
            watermarkViewModel.removeWatermark()
        }
    }
}
