/*
 * Runs the object-removal editing screen: it inflates the panel binding, wires its buttons and
 * observes the GalnoRioViewModel's state and event LiveData, routing each observed value to an
 * ObjectFragmentHandler picked by an integer kind. A tap on the image (onDotSelected) finds the
 * first segmented object whose box and mask both cover the point and loads that instance. The
 * Remove button and proceed both set the removing state and then launch ObjectSetupCoroutine. The
 * public helpers near the end give the click listener debouncing, busy checks, premium retries and
 * the finish path. The view binding exists only between onCreateView and onDestroyView.
 */
package ai.prinolix.photoeditor.`object`.ui

import app.billing.callback.PurchaseCallback
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mirator.galnorio.R
import app.databinding2.PanelBinding as FragmentGalnoRioBinding
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.discard.DiscardEditDialog
import app.flow.observer.Debouncer
import app.flow.observer.Event
import app.flow.observer.EventObserver
import app.feedback.FeedbackState
import app.support.BitmapUtils
import app.gallery.InjectableFragment
import app.instance.InstanceImageAdapter
import javax.inject.Inject
import kotlin.math.roundToInt
import android.util.Log
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.editor.task.loadInstance
import app.removal.BackPressedHelper
import app.ui.processing.ProcessingDialogFragment
import app.rating.RatingPreferences
import remoteconfig.RemoteConfigManager
import app.remover.model.DetectionUiState
import app.remover.model.RemoveInstanceModel
import app.editor.task.FragmentActionLambda
import app.editor.task.ObjectFragmentClickListener
import app.editor.task.ObjectFragmentHandler
import app.editor.task.GalnoRioViewModel
import app.editor.task.ObjectSetupCoroutine
import app.editor.task.applyBitmapCoroutine
import androidx.lifecycle.viewModelScope
import app.segmentation.SegmentedModel
import app.subscription.SubscriptionListener
import touch.ImageSource
import app.dispatch.AnalyticsEvents
import app.datastore.internal.FunctionObserver

/**
 * Fragment class for the master GalnoRioViewModel.
 * Controls all the UI updates and interactions.
 */
@AndroidEntryPoint
class ObjectFragment : InjectableFragment(2), ImageSource {

    /**
     * Passed to AnalyticsEvents.logEvent when an object is tapped, and returned by eventParams.
     */
    @Inject
    lateinit var analytics: PurchaseCallback

    /**
     * Non-null only from onCreateView until onDestroyView, which is why every use in onViewCreated
     * goes through a safe call.
     */
    var binding: FragmentGalnoRioBinding? = null

    val viewModel: GalnoRioViewModel by viewModels()

    var imageLoader: RatingPreferences? = null

    var pageAdapter: InstanceImageAdapter? = null

    /**
     * Alias for pageAdapter: reads and writes go straight to that field, so both names always hold
     * the same adapter.
     */
    var adapter: InstanceImageAdapter?
        get() = pageAdapter
        set(value) {
            pageAdapter = value
        }

    /** The progress dialog shown while objects are detected or removed. */
    var dialog: ProcessingDialogFragment? = null

    @Inject
    lateinit var subscriptionListener: SubscriptionListener

    @Inject
    lateinit var remoteConfig: RemoteConfigManager

    @Inject
    lateinit var preferenceManager: RatingPreferences

    private val sharedViewModel: FeedbackState by activityViewModels()

    /**
     * Created once per fragment and exposed as jobLauncher, so every action sent through runAction
     * shares this one debouncer.
     */
    private val debouncer = Debouncer(0)

    var toolbarController: ProcessingDialogFragment? = null

    /**
     * Both accessors return the same fragment-scoped view model.
     */
    fun getObjectViewModel(): GalnoRioViewModel = viewModel

    fun viewModel(): GalnoRioViewModel = viewModel

    override fun onDotSelected(dotPointF: PointF) {
        viewModel.imageEditor
        // Copy of the tapped point divided by the current zoom level
        val scaledPoint = PointF()
        scaledPoint.set(dotPointF)
        // For a tap at (300, 150) with zoomLevel 1.5 the scaled point is (200, 100), and that
        // point is what the bounding box is tested against.
        scaledPoint.x /= viewModel.zoomLevel
        scaledPoint.y /= viewModel.zoomLevel

        // Only the first model whose box contains the point and whose mask pixel is opaque is
        // handled, because each return ends the whole method. The index from redoPaths is also
        // used to read selectedItems, so the two lists are matched by position.
        viewModel.redoPaths.forEachIndexed { index, item ->
            val exportModel = item as SegmentedModel

            // The bounding-box test runs first, so the bitmap load and scaled copy only happen for
            // models whose box contains the tap. Boxes are in the mask's pixels, so the scaled point
            // is tested.
            if (exportModel.boundingBox.contains(
                    scaledPoint.x.roundToInt(),
                    scaledPoint.y.roundToInt()
                )
            ) {
                val bitmap = app.database.ImageSource.loadBitmap(viewModel.imageEditor.imageSource)

                // The mask pixel is sampled with the tap point as given, while the box test above
                // used the zoom-divided point. A transparent pixel means the tap hit the box but
                // not the object, so the loop goes on to the next model.
                if (BitmapUtils.createScaledCopy(exportModel.segmentedBitmap, bitmap)!!
                        .getPixel(dotPointF.x.roundToInt(), dotPointF.y.roundToInt()) != Color.TRANSPARENT
                ) {
                    val list = viewModel.selectedItems
                    // With an empty selection list no instance is loaded, but the analytics event
                    // below is still logged.
                    if (list.isNotEmpty()) {
                        if ((list[index] as RemoveInstanceModel).removed) {
                            Log.d("ObjectFragmentTAG", "instance already removed")
                            return
                        }
                        // loadInstance gets a one-based position (index + 1) together with the
                        // model and the list. It runs in lifecycleScope, so it is cancelled if the
                        // fragment is destroyed.
                        lifecycleScope.launch { loadInstance(this@ObjectFragment, exportModel, list, index + 1) }
                    }
                    AnalyticsEvents.logEvent(
                        "shown",
                        9,
                        analytics
                    )
                    return
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onViewCreated, so back handling is set up once per
        // fragment instance and not again each time the view is recreated.
        BackPressedHelper.addCallback(
            requireActivity().onBackPressedDispatcher,
            this,
            ObjectFragmentHandler(this, 0)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGalnoRioBinding.inflate(getLayoutInflater(), container, false)
        // Data binding reads the view model directly, and the view lifecycle owner stops bound
        // LiveData from updating a destroyed view.
        binding!!.model = viewModel
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Each click-listener kind selects a different action inside ObjectFragmentClickListener.
        // Its numbers are separate from the ObjectFragmentHandler kinds used by the observers
        // below.
        binding?.lottieSuccess?.setOnClickListener(ObjectFragmentClickListener(this,2))
        binding?.btnGallery?.setOnClickListener(ObjectFragmentClickListener(this,4))
        binding?.modelInclude?.let {
            it.buttonLeft.setOnClickListener(ObjectFragmentClickListener(this,6))
            it.buttonRight.setOnClickListener(
                ObjectFragmentClickListener(this,7)
            )
        }


        // Every observer here uses viewLifecycleOwner, so it is removed with the view and added
        // again when the view is recreated.
        viewModel.previewState.observe(
            viewLifecycleOwner,
            FunctionObserver(8, ObjectFragmentHandler(this,15))
        )

        viewModel.progressStateView.observe(
            viewLifecycleOwner,
            EventObserver(0, ObjectFragmentHandler(this,17))
        )

        viewModel.objectCountStateView.observe(
            viewLifecycleOwner,
            EventObserver(0, ObjectFragmentHandler(this,5))
        )

        viewModel.errorStateView.observe(
            viewLifecycleOwner,
            EventObserver(0, ObjectFragmentHandler(this,6))
        )


        viewModel.savedStateView.observe(
            viewLifecycleOwner,
            EventObserver(0, ObjectFragmentHandler(this,7))
        )

        // startObjectRemoval also writes cropStateView, so this handler receives the removing
        // state before the removal coroutine starts.
        viewModel.cropStateView.observe(
            viewLifecycleOwner,
            EventObserver(0, ObjectFragmentHandler(this,18))
        )

        viewModel.resultStateView.observe(
            viewLifecycleOwner,
            EventObserver(0, ObjectFragmentHandler(this,19))
        )

        viewModel.bitmapStateView.observe(
            viewLifecycleOwner,
            EventObserver(0, ObjectFragmentHandler(this,20))
        )


        viewModel.maskItemsStateView.observe(
            viewLifecycleOwner,
            FunctionObserver(8, ObjectFragmentHandler(this,21))
        )


        viewModel.uiEvents.toastEvent.observe(
            viewLifecycleOwner,
            EventObserver(1, ObjectFragmentHandler(this,8))
        )

        viewModel.uiEvents.snackbarEvent.observe(
            viewLifecycleOwner,
            EventObserver(1, ObjectFragmentHandler(this,9))
        )

        viewModel.uiEvents.dialogEvent.observe(
            viewLifecycleOwner,
            EventObserver(1, ObjectFragmentHandler(this,10))
        )

        viewModel.uiEvents.errorEvent.observe(
            viewLifecycleOwner,
            EventObserver(1, ObjectFragmentHandler(this,11))
        )

        viewModel.uiEvents.loadingEvent.observe(
            viewLifecycleOwner,
            EventObserver(1, ObjectFragmentHandler(this,12))
        )

        viewModel.uiEvents.navigationEvent.observe(
            viewLifecycleOwner,
            EventObserver(1, ObjectFragmentHandler(this,13))
        )

        viewModel.uiEvents.permissionEvent.observe(
            viewLifecycleOwner,
            EventObserver(1, ObjectFragmentHandler(this,1))
        )

        viewModel.busyStateView.observe(
            viewLifecycleOwner,
            EventObserver(0, ObjectFragmentHandler(this, 2))
        )

        viewModel.exportStateView.observe(
            viewLifecycleOwner,
            EventObserver(0, ObjectFragmentHandler(this, 3))
        )
        viewModel.warningDialogStateView.observe(
            viewLifecycleOwner,
            EventObserver(0, ObjectFragmentHandler(this, 14))
        )
        // A failed detection or removal shows the same error dialog.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(0, ObjectFragmentHandler(this, 14)))

        viewModel.warningStateView.observe(viewLifecycleOwner,
            EventObserver(0, ObjectFragmentHandler(this, 4))
        )

        binding?.closeImage?.setOnClickListener(ObjectFragmentClickListener(this,3))

        // shouldResetView is converted to LiveData so it can use the same view-lifecycle-bound
        // observer as the rest.
        binding?.glView?.shouldResetView?.let {
            it.asLiveData().observe(
                viewLifecycleOwner,
                FunctionObserver(8, ObjectFragmentHandler(this,22))
            )
        }



        binding?.let {
            // For subscribers the premium badge is hidden but keeps its layout space (INVISIBLE,
            // not GONE). The check runs once per view, so a subscription change shows only when
            // the view is next created.
            if (subscriptionListener.isSubscribed())
                it.premiumImage.visibility = View.INVISIBLE
            else
                it.premiumImage.visibility = View.VISIBLE

            it.premiumImage.setOnClickListener(
               ObjectFragmentClickListener(this,0)
            )

            it.featureImage.setOnClickListener(ObjectFragmentClickListener(this,1))

        }

        // Remove sends the selected objects for removal.
        binding?.buttonRemove?.setOnClickListener { startObjectRemoval() }
    }

    /**
     * The dialog's first callback runs FragmentActionLambda kind 2. onBack runs only when the
     * second callback reports true; false does nothing.
     */
    fun onDiscard(onBack: () -> Unit) {

        val onConfirmDismiss = { onBack() }

        val onYesClickListener = FragmentActionLambda(this,2)

        val dialog = DiscardEditDialog({ onYesClickListener.invoke() }, { discard -> if (discard) onConfirmDismiss() })

        dialog.show(childFragmentManager, "discard-dialog")
    }

    /** The error dialog's retry (UiCallback kind 6): the removal runs again. */
    fun proceed() = startObjectRemoval()

    fun startObjectRemoval() {
        // Setting this state first means the progress UI appears before ObjectSetupCoroutine
        // begins. The coroutine is then given the launched coroutine's scope.
        viewModel.cropStateView.value =
            Event(DetectionUiState(true, true, R.string.ai_is_removing))


        lifecycleScope.launch { ObjectSetupCoroutine(this@ObjectFragment)(this) }
    }

    // ===== Members the click listener (ObjectFragmentClickListener) uses =====

    /** The activity's FeedbackState as a Lazy: the premium screen opens through it. */
    val feedbackState: Lazy<FeedbackState> = activityViewModels()

    /** Runs the screen's jobs one at a time (a tap during a running job is ignored). */
    val jobLauncher: Debouncer get() = debouncer

    /** The analytics sink the screen's events go to. */
    fun eventParams(): PurchaseCallback = analytics

    /** Runs [action] through the job launcher, so repeated taps do not run it twice. */
    fun runAction(action: () -> Unit) {
        jobLauncher.launch(lifecycleScope) { action() }
    }

    /** Asks for the premium screen again after the no-internet notice. */
    fun retryRequest() {
        // Uses the same listener kind as a tap on the premium image, with a null view.
        ObjectFragmentClickListener(this, 0).onClick(null)
    }

    /**
     * Runs [action] unless the editor is busy (detecting, removing or saving); then the warning
     * dialog is asked for instead.
     */
    fun requestApproval(action: () -> Unit) {
        if (viewModel.isProcessingBlocked()) {
            viewModel.showWarningIfNeeded(app.remover.model.WarningDialogType.ShowWarningDialog)
        } else {
            action()
        }
    }

    /** Stores the result in the editing session (ApplyBitmapCoroutine), then leaves the object remover. */
    fun finishEditing() {
        // Runs on viewModelScope with the IO dispatcher, so the apply step is tied to the view
        // model's lifetime rather than the fragment's. Closing the fragment is switched back to
        // the main thread because it acts on the fragment.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.applyBitmapCoroutine()
            withContext(Dispatchers.Main) { fragmentext.closeFragment(this@ObjectFragment) }
        }
    }

    /** Shows the image with the removals on the surface (the compare bar's left button). */
    suspend fun removeObjectFromTexture() {
        showOnSurface(viewModel.imagePath)
    }

    /** Shows the original image on the surface (the compare bar's right button). */
    suspend fun restoreOriginal() {
        showOnSurface(viewModel.originalImagePath)
    }

    private suspend fun showOnSurface(path: String?) {
        // A null path or a failed decode returns without changing the surface. Otherwise the
        // bitmap becomes a texture, and ResourceLoadCommand loads it into the engine.
        val bitmap = android.graphics.BitmapFactory.decodeFile(path ?: return) ?: return
        app.render.commands.ResourceLoadCommand(
            viewModel.engine,
            viewModel.textureFactory.createTexture(bitmap)
        ).runTask()
    }
}
