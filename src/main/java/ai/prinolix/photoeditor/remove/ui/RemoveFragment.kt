/*
 * Runs the object-removal editing screen: it inflates the layout, binds it to a fragment-scoped
 * RemoverViewModel and forwards that model's events to GlViewModel and the GL view. onCreateView
 * starts loadAndRemove and wires the brush slider, and onViewCreated then subscribes to every
 * event stream on viewLifecycleOwner, so delivery stops when the view is destroyed. A removeEvent,
 * or Try again in the error dialog, calls startRemoving, which waits for STARTED and then calls
 * processImage. processImage submits the path to the activity-scoped RemoveViewModel and launches
 * the session task. The binding exists only between onCreateView and onDestroyView, and the
 * observers read it with `!!`.
 */
package ai.prinolix.photoeditor.remove.ui

import app.billing.callback.PurchaseCallback
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import ai.prinolix.editor.download.utils.exts.isConnected
import com.google.android.material.slider.Slider
import com.mirator.galnorio.R
import config.AppState
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.RemoverDrawBinding
import app.dialog.discard.DiscardEditDialog
import gl.GlViewModel
import app.gallery.InjectableFragment
import app.remove.launchSessionTask
import app.remove.SetupRenderJob
import app.remove.toolSizeLambda
import kotlinx.coroutines.launch
import app.removal.BackPressedHelper
import javax.inject.Inject
import app.remover.model.DetectionUiState
import app.flow.observer.Event
import observer.EventContentObserver
import observer.EventObserver
import observer.FlavorUtils
import app.rating.RatingPreferences
import remoteconfig.RemoteConfigManager
import removal.RemoveViewModel
import app.remove.RemoverViewModel
import selection.SelectionListener
import app.subscription.SubscriptionListener
import app.imageutils.ToastUtils
import android.graphics.BitmapFactory
import app.click.ErrorDialogFragment
import app.render.commands.ResourceLoadCommand

@AndroidEntryPoint
class RemoveFragment : InjectableFragment(3), SelectionListener {

    companion object {
        const val INITIAL_TYPE = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; any `!!` read of it outside that window
     * throws.
     */
    var binding: RemoverDrawBinding? = null

    @Inject
    var glViewModel: GlViewModel = GlViewModel()

    @Inject
    lateinit var subscriptionListener: SubscriptionListener

    @Inject
    lateinit var preferenceManager: RatingPreferences

    @Inject
    lateinit var remoteConfig: RemoteConfigManager

    @Inject
    lateinit var analytics: PurchaseCallback


    internal val editorViewModel by viewModels<RemoverViewModel>()

    /** The view model under the name the shared mask jobs use. */
    internal val viewModel: RemoverViewModel get() = editorViewModel
    /**
     * Scoped to the activity rather than this fragment, so the image path it holds outlives this
     * fragment's view model.
     */
    private val removeViewModel by activityViewModels<RemoveViewModel>()
    private val stateHolder = FlavorUtils()

    fun getEditorViewModel(): RemoverViewModel = editorViewModel

    /**
     * The callback runs only when the dialog reports discard as true; cancelling leaves the screen
     * as it is. The dialog is shown in the child fragment manager under the tag "discard-dialog".
     */
    fun showDiscardDialog(function: () -> Unit) {
        DiscardEditDialog(
            onResult = { discard -> if (discard) function() }
        ).show(childFragmentManager, "discard-dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed. Back does not pop directly; it goes through onRemoverDoneClick, and the view
        // model's discard, back or exit events decide what follows.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            editorViewModel.onRemoverDoneClick()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RemoverDrawBinding.inflate(layoutInflater, container, false)
        binding!!.model = editorViewModel
        binding!!.lifecycleOwner = viewLifecycleOwner
        // Starts loading before onViewCreated attaches the observers; LiveData hands its latest
        // value to an observer when it subscribes, so a value emitted in between still arrives.
        editorViewModel.loadAndRemove()
        // "%.0f" rounds the label to a whole number, so a value of 12.6 shows as "13".
        binding?.brushSizeSlider?.setLabelFormatter { value ->
            "%.0f".format(value)
        }

        binding?.brushSizeSlider?.addOnChangeListener { _, value, _ ->
            editorViewModel.setBrushSize(value)
        }
        // The brush preview is visible only while a finger is on the slider.
        binding!!.brushSizeSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                editorViewModel.setBrushPreviewVisible(true)
            }

            override fun onStopTrackingTouch(slider: Slider) {
                editorViewModel.setBrushPreviewVisible(false)
            }
        })
        activity?.let {
            // If the activity is null, the brush row keeps its inflated visibility.
            if (!AppState.shouldShowOnboarding && BackPressedHelper.isSupported(it)) {
                binding?.brushRoot?.visibility = View.VISIBLE
            } else {
                binding?.brushRoot?.visibility = View.GONE
            }
        }
        return binding!!.root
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

        // An empty listener makes the loading overlay clickable, so it takes taps instead of the
        // views beneath it while loading.
        binding?.lottieLoading?.setOnClickListener {}
        binding?.btnRedo?.setOnClickListener { editorViewModel.redoHistory() }
        // Pops straight away and does not go through onRemoverDoneClick or the discard dialog.
        binding?.toolbar?.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding?.modelInclude?.let { modelViewLayout ->
            modelViewLayout.buttonLeft.setOnClickListener {
                // The left button sends position 0 and the right button sends 1.
                editorViewModel.setModelPosition(
                    0
                )
            }
            modelViewLayout.buttonRight.setOnClickListener {
                editorViewModel.setModelPosition(
                    1
                )
            }
        }
        // Passes the checked button's view id, not an index, and fires on both check and uncheck
        // because the checked flag is ignored.
        binding?.toggleGroup?.addOnButtonCheckedListener { _, checkedId, _ ->
            editorViewModel.setSelectionPosition(checkedId)
        }

        // A false payload does nothing; true loads the view model's current preview bitmap as the
        // GL base image.
        editorViewModel.previewBitmapEventFlow.observe(viewLifecycleOwner, EventObserver { shouldLoad ->
            if (shouldLoad) {
                glViewModel.loadBaseImage(editorViewModel.previewBitmap)
            }
        })

        editorViewModel.clearModelEventFlow.observe(viewLifecycleOwner, EventObserver { shouldClear ->
            if (shouldClear) {
                // When no selected path is given, the preview bitmap's path is loaded as the
                // model.
                editorViewModel.clearSelectionModels { visibility, selectedPath ->
                    val modelPath = selectedPath ?: editorViewModel.previewBitmapPath
                    glViewModel.loadModel(modelPath, visibility)
                }
            }
        })

        // Redo cannot be clicked while the loading animation is visible.
        editorViewModel.loadingStateView.observe(viewLifecycleOwner, EventObserver { isLoading: Boolean ->
            if (isLoading) {
                binding!!.lottieLoading.visibility = View.VISIBLE
                binding!!.btnRedo.isClickable = false
            } else {
                binding!!.lottieLoading.visibility = View.GONE
                binding!!.btnRedo.isClickable = true
            }
        })

        editorViewModel.transformationEvent.observe(viewLifecycleOwner, EventObserver { transformation ->
            glViewModel.clearAll()
            glViewModel.setTransformation(transformation)
        })

        // The state is not wrapped in an Event, so the latest state is applied again to the new
        // binding and to GL each time the view is recreated.
        editorViewModel.uiStateFlow.observe(viewLifecycleOwner) {
            binding!!.uiState = it
            glViewModel.updateGlState(it)
        }
        editorViewModel.resetEvent.observe(viewLifecycleOwner, EventObserver {})
        editorViewModel.maskEvent.observe(viewLifecycleOwner, EventObserver { mask ->
            glViewModel.clearAll()
            glViewModel.setMask(mask)
        })
        editorViewModel.drawingEvent.observe(viewLifecycleOwner, EventObserver { isDrawing ->
            binding!!.glView.isDrawing = isDrawing
        })

        editorViewModel.hintVisibilityView.observe(viewLifecycleOwner, EventObserver { _ ->
            binding!!.drawAnimation.visibility = View.VISIBLE
        })

        editorViewModel.drawState.observe(viewLifecycleOwner) { draw ->
            binding!!.isDrawing = draw
            binding!!.glView.isDrawing = draw
        }

        // The incoming rotation is offset by -90, so a rotation of 90 reaches the GL view as 0.
        editorViewModel.glRenderInteractor.transformationEvent.observe(viewLifecycleOwner, EventContentObserver { (shift, rotate, flip) ->
            binding!!.glView.setTransformationWithRotationAngle(shift, rotate - 90f, flip)
        })
        editorViewModel.autoMaskStateView.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                stateHolder {
                    binding!!.uiState?.detectedObject = true
                }
            } else {
                stateHolder {
                    binding!!.uiState?.detectedObject = false
                    binding!!.uiState?.loading = false
                }
            }
        })
        editorViewModel.glRenderInteractor.scaleEvent.observe(viewLifecycleOwner, EventContentObserver {
        })
        editorViewModel.glRenderInteractor.offsetEvent.observe(viewLifecycleOwner, EventContentObserver {
        })
        editorViewModel.glRenderInteractor.rotationEvent.observe(viewLifecycleOwner, EventContentObserver {
        })

        editorViewModel.maskEvent.observe(viewLifecycleOwner, EventObserver {})
        editorViewModel.glRenderInteractor.flipEvent.observe(viewLifecycleOwner, EventContentObserver { _ ->
        })
        editorViewModel.glRenderInteractor.resetEvent.observe(viewLifecycleOwner, EventContentObserver {
        })
        editorViewModel.glRenderInteractor.invalidateEvent.observe(viewLifecycleOwner, EventContentObserver {
        })
        // Each emission first sets isDrawing to true. A value of 30 sets loading to true. A value
        // of 75 clears loading and leaves isDrawing true. A value of 100 or more clears both.
        // Values of 0 or below fall into the middle branch.
        editorViewModel.progressValue.observe(viewLifecycleOwner) { newProgressValue ->
            binding!!.isDrawing = true
            if (newProgressValue in 1..50) {
                stateHolder {
                    binding!!.uiState!!.loading = true
                }
            } else if (newProgressValue < 100) {
                stateHolder {
                    binding!!.uiState!!.loading = false
                }
            } else {
                stateHolder {
                    binding!!.uiState!!.loading = false
                }
                binding!!.isDrawing = false
            }
        }
        // A discard request asks for confirmation before popping the fragment.
        editorViewModel.discardEvent.observe(viewLifecycleOwner, EventObserver {
            showDiscardDialog { parentFragmentManager.popBackStack() }
        })
        // Pops without asking, unlike discardEvent and backEvent.
        editorViewModel.exitEvent.observe(viewLifecycleOwner, EventObserver {
            parentFragmentManager.popBackStack()
        })
        editorViewModel.backEvent.observe(viewLifecycleOwner, EventObserver {
            showDiscardDialog { parentFragmentManager.popBackStack() }
        })

        editorViewModel.removeEvent.observe(viewLifecycleOwner, EventObserver {
            startRemoving()
        })
        // A failed removal shows the error dialog; Try again removes again.
        editorViewModel.errorEvents.observe(viewLifecycleOwner, EventObserver {
            // The dialog's callback receives false when the user declines, and then nothing runs
            // again.
            ErrorDialogFragment({ retry -> if (retry) startRemoving() }).show(childFragmentManager, "ErrorDialog")
        })
        // The task bar's compare: the photo as it came while pressed, the result again on release.
        binding?.taskBarInclude?.setClickListener { pressed ->
            val bitmap = BitmapFactory.decodeFile(if (pressed) editorViewModel.sourcePath else editorViewModel.previewBitmapPath)
            // Holding the compare button decodes sourcePath and releasing it decodes
            // previewBitmapPath. Decoding happens in the listener itself, and the load command
            // runs in lifecycleScope.
            lifecycleScope.launch { ResourceLoadCommand(editorViewModel.renderer, editorViewModel.bitmapResourceFactory.createBitmapSource(bitmap)).runTask() }
        }

        binding?.closeImage?.setOnClickListener {
            editorViewModel.onRemoverDoneClick()
        }
        // The GL view's reset flow shows the close image while the view is zoomed, as on the object screen.
        binding?.glView?.shouldResetView?.asLiveData()?.observe(viewLifecycleOwner) {
            stateHolder {
                binding!!.closeImage.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        binding?.brushIcon?.apply {
            // Checked once when the view is created. INVISIBLE keeps the icon's layout space for
            // subscribers.
            if (subscriptionListener.isSubscribed()) {
                this.visibility = View.INVISIBLE
            } else {
                this.visibility = View.VISIBLE
            }
            this.setOnClickListener {
            }
        }

        binding?.brushImage?.setOnClickListener {
            editorViewModel.onProceedClick()
        }

        // The GL surface gets its brush, gestures and zoom box, and follows the brush size.
        lifecycleScope.launch { SetupRenderJob(this@RemoveFragment, binding!!.glView).run() }
        // Each new size launches its own coroutine, so fast slider moves can leave several running
        // at once.
        editorViewModel.brushSizeValue.observe(viewLifecycleOwner) { size ->
            lifecycleScope.launch { toolSizeLambda(size) }
        }

    }


    /**
     * Dot touches from the selection listener are ignored on this screen.
     */
    override fun onDotTouched(dotPointF: PointF) {}

    fun processImage(imagePath: String) {
        // When the device is offline, only the toast appears; nothing is submitted and no session
        // task starts.
        if (requireContext().isConnected()) {
            removeViewModel.submitImage(imagePath)
            // The removal itself: the mask and base image are read from the renderer and sent.
            lifecycleScope.launch { launchSessionTask(this@RemoveFragment) }
        } else {
            ToastUtils.show(requireContext(), getString(R.string.remove_no_connection))
        }
    }

    // Shows the "removing" progress state, then runs the removal once the view is started.
    fun startRemoving() {
        editorViewModel.processingStateEvent.value = Event(DetectionUiState(true, true, R.string.ai_is_removing))
        // launchWhenStarted suspends until the lifecycle reaches STARTED, so requireContext in
        // processImage runs while the fragment is attached. The path is read at run time, so a
        // retry uses whatever imagePath holds then.
        lifecycleScope.launchWhenStarted {
            processImage(removeViewModel.imagePath)
        }
    }
}
