/*
 * Runs the clone editing screen: it inflates the data-bound layout, ties it to CloneViewModel,
 * loads a banner ad when allowed, and creates a PatchCanvasView the first time the view model
 * delivers an image. onAttach fills the dependencies before onCreate registers a back-press
 * handler that goes through a discard dialog. LiveData observers keep the top, tools and bottom
 * panels visible and stacked above the canvas, and switch isProcessing between load-value and
 * toast events. The binding exists only from onCreateView to onDestroyView, so the helpers read
 * _binding and return early when it is null.
 */
package ai.prinolix.photoeditor.clone

import app.ads.AdState2
import app.ads2.AppUtils
import adtools.AdUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.q1_2
import app.billing.callback.PurchaseCallback
import app.clone.Callback
import app.di.AppComponent
import app.di.MembersInjectorImpl
import dagger.hilt.android.internal.managers.FragmentComponentManager
import drawing.PatchCanvasView
import cloneeditor.CloneViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.FragmentCloneBinding
import app.dialog.discard.DiscardEditDialog
import app.feedback.FeedbackState
import javax.inject.Inject
import kotlinx.coroutines.launch
import extensions.applyRemoteConfig
import remoteconfig.RemoteConfigManager
import app.subscription.SubscriptionListener

@AndroidEntryPoint
class CloneFragment : Fragment() {

    /* ======================= Dependencies ======================= */

    @Inject lateinit var subscriptionListener: SubscriptionListener
    @Inject lateinit var remoteConfig: RemoteConfigManager

    /* ======================= ViewModels ======================= */

    val viewModel: CloneViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }
    private val editorViewModel: FeedbackState by activityViewModels()

    val requestCode = 100

    private var xOffset: Int = 0
    private var yOffset: Int = 0

    private var linesCoords: Rect? = null

    /**
     * Set to true when currentLoadValue emits and back to false when toastText emits.
     */
    private var isProcessing = false

    /**
     * Copied from every image emission, so both become null when the view model emits a null
     * image.
     */
    private var originalWidth: Int? = null
    private var originalHeight: Int? = null

    private var bitmap: Bitmap? = null

    /* ======================= View Binding ======================= */

    private var _binding: FragmentCloneBinding? = null
    /**
     * This throws if read while _binding is null, that is before onCreateView or after
     * onDestroyView clears it.
     */
    val binding get() = _binding!!

    /** The clone canvas, created when the image arrives and set up by [Callback] kind 0. */
    var eventHandler: PatchCanvasView? = null

    /** Panel sizes: the canvas size in view pixels, set when the canvas is laid out. */
    var primaryOffset = 0
    var secondaryOffset = 0

    /** Slider positions of the brush settings sheet: hardness (paint strength) and opacity. */
    var startHeight: Int? = null
    var startWidth: Int? = null

    /** Area of the canvas shown magnified while painting, and its copy. */
    lateinit var zoomRect: Rect
    lateinit var zoomBitmap: Bitmap

    /** Set once the canvas and its listeners are wired. */
    var isSaving = false

    @Inject lateinit var analytics: PurchaseCallback

    /* ======================= Hooks ======================= */

    /** Fills the @Inject fields from the app component (CloneInjector), as for the other screens. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // super.onAttach runs first, and these assignments happen before onCreate and
        // onViewCreated, which read subscriptionListener and remoteConfig.
        val app = (FragmentComponentManager(this).generatedComponent() as MembersInjectorImpl).component
        subscriptionListener = AppComponent.provideSubscriptionStore(app)
        remoteConfig = app.jsonSerializer.get() as RemoteConfigManager
        analytics = app.analyticsTracker.get() as PurchaseCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so while the fragment is started a
        // back press opens the discard dialog instead of leaving the screen.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            showDiscardDialog {
                // Turning this callback off before dispatching again lets the dispatcher pass the
                // press to the next handler instead of opening the dialog a second time.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCloneBinding.inflate(layoutInflater, container, false)
        // Setting the lifecycle owner lets LiveData expressions in the layout update, and stop
        // updating, with the view's lifecycle.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.startToastTextTimer()

        // Banner ad: loaded only when ads are allowed and at least one banner source is enabled
        val activity = activity
        // The banner is hidden (GONE) in three cases: ads cannot be shown, config.inApp is true,
        // or neither banner source is enabled. When the activity is null the banner view is left
        // untouched.
        if (activity != null) {
            val bannerAd = binding.bannerAd
            if (AdUtils.canShowAds(activity)) {
                val config = AdState2.tracker
                if (!config.inApp) {
                    val primaryEnabled = config.cloneAdmobBanner
                    if (primaryEnabled || config.cloneFacebookBanner) {
                        // Both source flags and the collapsible settings are passed through, and
                        // the result lambda is empty.
                        q1_2.g(
                            activity,
                            bannerAd,
                            primaryEnabled,
                            config.cloneFacebookBanner,
                            AppUtils.collapsibleType(config.isCloneBannerCollapsible),
                            config.isCloneBannerCollapsibleDown
                        ) { }
                    } else {
                        bannerAd.visibility = View.GONE
                    }
                } else {
                    bannerAd.visibility = View.GONE
                }
            } else {
                bannerAd.visibility = View.GONE
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Clearing eventHandler means a recreated view builds a new canvas on the next image
        // emission, because creation depends on eventHandler being null.
        _binding = null
        eventHandler = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* ====================== Observers ====================== */

        viewModel.image.observe(viewLifecycleOwner) { image ->
            bitmap = image
            originalWidth = image?.width
            originalHeight = image?.height
            // A canvas is created only once per view; later images just update bitmap and the
            // sizes and then restack the panels.
            if (image != null && eventHandler == null) {
                eventHandler = PatchCanvasView(requireContext())
                // The canvas is fitted once the container has its size.
                binding.canvasContainer.post { Callback(0, binding, image, this).run() }
            }
            // Runs for every emission, including a null image.
            prepareCanvas()
        }

        viewModel.isClicked.observe(viewLifecycleOwner) {
            showControls()
        }

        viewModel.toastText.observe(viewLifecycleOwner) {
            isProcessing = false
        }

        viewModel.hapticFeedback.observe(viewLifecycleOwner) { }

        viewModel.onClickApply.observe(viewLifecycleOwner) { }

        viewModel.getInfo.observe(viewLifecycleOwner) {
            prepareCanvas()
        }

        viewModel.currentQuality.observe(viewLifecycleOwner) {
            showControls()
        }

        viewModel.currentLoadValue.observe(viewLifecycleOwner) {
            isProcessing = true
        }

        /* ====================== on Click Listeners ====================== */

        _binding?.let { currentBinding ->
            val supportButton = currentBinding.supportButton
            // INVISIBLE keeps the button's layout space for subscribers, so the panel layout does
            // not shift.
            if (subscriptionListener.isSubscribed()) {
                supportButton.visibility = View.INVISIBLE
            } else {
                supportButton.visibility = View.VISIBLE
            }

            supportButton.setOnClickListener {
                showControls()
            }

            currentBinding.imageNavigate.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        applyRemoteConfig(remoteConfig)

        // Raised after every other view is set up, so the navbar sits above the panels.
        _binding?.tiramisuNavbar?.bringToFront()
    }

    /* ======================= Other Methods ======================= */

    private fun showControls() {
        // Returns without effect once the view is destroyed, because observers and dialog
        // callbacks can still call this.
        val currentBinding = _binding ?: return
        currentBinding.topPanel.visibility = View.VISIBLE
        currentBinding.toolsPanel.visibility = View.VISIBLE
        currentBinding.bottomPanel.visibility = View.VISIBLE
    }

    /** Raises the panels above the canvas added to the container. */
    fun bringControlsToFront() {
        prepareCanvas()
    }

    /**
     * Panels are raised in the order top, bottom, tools, so tools ends up topmost. The coroutine
     * runs in the fragment's lifecycleScope: executePendingBindings applies pending data-binding
     * changes and then the panels are made visible.
     */
    private fun prepareCanvas() {
        val currentBinding = _binding ?: return
        currentBinding.topPanel.bringToFront()
        currentBinding.bottomPanel.bringToFront()
        currentBinding.toolsPanel.bringToFront()
        lifecycleScope.launch {
            currentBinding.executePendingBindings()
            showControls()
        }
    }

    /**
     * Cancelling, or answering "don't discard", restores the controls; navigate runs only when
     * discard is true. The dialog is shown with childFragmentManager under the tag
     * "discard-dialog".
     */
    fun showDiscardDialog(navigate: () -> Unit) {
        val dialog = DiscardEditDialog(
            onCancel = { showControls() },
            onResult = { discard -> if (discard) navigate() else showControls() }
        )
        dialog.show(childFragmentManager, "discard-dialog")
    }

}
