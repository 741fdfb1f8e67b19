package ai.prinolix.photoeditor.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.billing.callback.PurchaseCallback
import app.billing.BillingState2
import app.export.HomeClickListener
import app.databinding2.RemoverContentBinding
import app.dialog.discard.DiscardEditDialog
import app.flow.observer.Debouncer
import app.editor.render.EditorViewModel
import app.filter.FeedbackState
import app.gallery.InjectableFragment
import app.gallery.interstitialLoadAd
import app.gallery.toast
import app.parcel.ErrorCallback
import app.rating.RatingPreferences
import remoteconfig.RemoteConfigManager
import app.removal.BackPressedHelper
import app.remover.model.SubscriptionListener
import app.click.ErrorDialogFragment
import app.ui.processing.ProcessingDialogFragment
import com.mirator.galnorio.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HomeFragment : InjectableFragment(1), HomeClickListener {
    private val homeViewModel: EditorViewModel by viewModels()
    private val sharedViewModel: FeedbackState by activityViewModels()

    private var binding: RemoverContentBinding? = null
    private var mediaLoader: ProcessingDialogFragment? = null
    private val adapter: Debouncer = Debouncer(0)

    @Inject
    lateinit var remoteConfig: RemoteConfigManager

    @Inject
    lateinit var preferenceManager: RatingPreferences

    @Inject
    lateinit var subscriptionListener: SubscriptionListener

    @Inject
    lateinit var analytics: PurchaseCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        val mCallback = activity.onBackPressedDispatcher
        // The callback is tied to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is at least started. With the share button showing, back asks to
        // discard the edit; otherwise it goes straight to the dashboard.
        BackPressedHelper.addCallback(mCallback, this) {
            if (homeViewModel.showShareBtn()) {
                showDiscardDialog(this@HomeFragment)
            } else {
                findNavController().navigate(R.id.action_homeFragment_to_dashboardFragment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentBinding = RemoverContentBinding.inflate(
            layoutInflater,
            container,
            false
        ).also {
            binding = it
            it.lifecycleOwner = viewLifecycleOwner
            // This runs on every view creation, so media is loaded again each time the view is
            // rebuilt, for example when returning from the back stack.
            homeViewModel.loadMedia()
        }
        val context = getActivity()
        // With no activity attached, the ad container keeps whatever visibility the layout
        // inflated it with.
        if (context != null) {
            // The ad slot is shown only to non-premium users whose schedule check passes. Every
            // other case hides it with GONE, so it takes no space.
            if (!BillingState2.isPremium && BackPressedHelper.isActiveScheduled(context)) {
                binding?.adContainer?.visibility = View.VISIBLE
            } else {
                binding?.adContainer?.visibility = View.GONE
            }
        }
        return contentBinding.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            modelToggleGroup?.addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (isChecked) {
                    // Any unrecognised button id falls back to DEFAULT_INDEX (0), the same index
                    // as the remover. This numbering is separate from the menu values set by the
                    // click listeners further down.
                    val index = when (checkedId) {
                        R.id.btnRemover -> 0
                        R.id.btnClone -> 1
                        R.id.btnAuto -> 2
                        else -> DEFAULT_INDEX
                    }
                    homeViewModel.setTaskBarIndex(index)
                }
            }
            btnTutorial?.setOnClickListener {
                sharedViewModel.startTutorial()
            }
            // Going through the dispatcher makes the toolbar arrow follow the same
            // discard-or-leave rule as the system back button.
            toolbar?.setNavigationOnClickListener {
                val mCallback = requireActivity().onBackPressedDispatcher
                mCallback.onBackPressed()
            }
        }

        homeViewModel.prediction.observe(viewLifecycleOwner) {
            sharedViewModel.setBitmapAndActivate(it)
        }
        homeViewModel.errorEvent.observe(viewLifecycleOwner) {
            it?.let { error ->
                showErrorDialog(this, error)
            }
        }
        homeViewModel.seekTarget.observe(viewLifecycleOwner) {
            it?.let {
                homeViewModel.showCancelPopup(it)
            }
        }
        sharedViewModel.loadTutorial.observe(viewLifecycleOwner) {
            homeViewModel.setTutorialShown(it)
        }
        homeViewModel.saveBehaviorBitmap.observe(viewLifecycleOwner) {
            // Every saved bitmap, whatever its value, raises the navigate flag. The
            // onNavigateAction observer then forwards it to the shared model.
            homeViewModel.onNavigateAction.value = true
        }
        homeViewModel.imagePath.observe(viewLifecycleOwner) {
            it?.let { path ->
                loadImage(path)
            }
        }
        homeViewModel.panelState.observe(viewLifecycleOwner) {
            sharedViewModel.setSliderHidden(it)
        }
        // Observed only to keep the value active while the view is shown
        homeViewModel.isProcessing.observe(viewLifecycleOwner) { }
        homeViewModel.isRedoVisible.observe(viewLifecycleOwner) {
            homeViewModel.enableUndoRedoBtn(it)
        }
        homeViewModel.onNavigateAction.observe(viewLifecycleOwner) {
            if (it) {
                sharedViewModel.onNavigateToResultFragment()
            }
        }
        homeViewModel.events.undoCheckPoint.observe(viewLifecycleOwner) {
            // A set checkpoint flag disables the button, so the value is inverted. postValue
            // delivers it on a later main-thread pass rather than immediately.
            sharedViewModel.undoEnable.postValue(!it)
        }
        homeViewModel.setUpNewEditView.observe(viewLifecycleOwner) {
            sharedViewModel.setupRedoUndo()
        }
        homeViewModel.events.redoCheckPoint.observe(viewLifecycleOwner) {
            sharedViewModel.redoEnable.postValue(!it)
        }
        // The canvas state is undone in the view model before the shared model and the canvas
        // buttons update. Adjustment views are reset so they match the restored state.
        homeViewModel.events.undoAction.observe(viewLifecycleOwner) {
            homeViewModel.onUndoCanvas()
            sharedViewModel.onUndoActionClick()
            binding?.canvasView?.run {
                enableRedoBtn()
                enableUndoButton()
                if (isAdjustment()) {
                    resetViews()
                }
            }
        }
        homeViewModel.events.redoAction.observe(viewLifecycleOwner) {
            homeViewModel.onNormalRedoCanvas()
            sharedViewModel.onUndoActionClick()
            binding?.canvasView?.run {
                enableRedoBtn()
                enableUndoButton()
                if (isAdjustment()) {
                    resetViews()
                }
            }
        }
        // Observed only to keep the value active while the view is shown
        homeViewModel.isRedoVisible.observe(viewLifecycleOwner) { }
        homeViewModel.events.flagRedo.observe(viewLifecycleOwner) {
            homeViewModel.setRedoEnable(it)
        }
        homeViewModel.events.viewRedrawBitmap.observe(viewLifecycleOwner) {
            binding?.canvasView?.redrawBitmap(it)
        }
        homeViewModel.events.isUndoVisible.observe(viewLifecycleOwner) {
            homeViewModel.enableUndoRedoBtn(it)
        }
        homeViewModel.loadDraft.observe(viewLifecycleOwner) {
            if (it) {
                homeViewModel.renderGenerativeMask()
            }
        }
        homeViewModel.selectedMenu.observe(viewLifecycleOwner) {
            sharedViewModel.setSelectedMenu(it)
        }
        homeViewModel.taskState.observe(viewLifecycleOwner) {
            sharedViewModel.setTaskState(it)
        }
        homeViewModel.saveRequest.observe(viewLifecycleOwner) {
            if (it) {
                saveDraft()
            }
        }
        homeViewModel.discardRequest.observe(viewLifecycleOwner) {
            if (it) {
                showDiscardDialog(this)
            }
        }
        homeViewModel.brushSize.observe(viewLifecycleOwner) {
            sharedViewModel.setBrushSize(it)
        }
        sharedViewModel.functionState.observe(viewLifecycleOwner) {
            homeViewModel.onFunctionChanged(it)
        }
        binding?.btnWatermark?.setOnClickListener {
            findNavController().navigate(R.id.purchaseFragment)
        }
        binding?.canvasView?.let { canvasView ->
            canvasView.shouldResetView?.asLiveData()?.observe(viewLifecycleOwner) {
                // The flow value may be null, so only an explicit true resets the canvas.
                if (it == true) {
                    homeViewModel.resetCanvas()
                }
            }
        }
        // Menu values used here are Auto 0, Base 1, Clone 2, Remover 3.
        binding?.btnAuto?.setOnClickListener {
            homeViewModel.menuLiveData.value = (0)
        }
        binding?.btnBase?.setOnClickListener {
            homeViewModel.menuLiveData.value = (1)
        }
        binding?.btnClone?.setOnClickListener {
            homeViewModel.menuLiveData.value = (2)
        }
        binding?.btnRemover?.setOnClickListener {
            homeViewModel.menuLiveData.value = (3)
        }
        binding?.let { binding ->
            val isSubscribed = subscriptionListener.isSubscribed
            // INVISIBLE hides the icon for subscribers but keeps its layout space, so nearby views
            // do not shift.
            val visibility = if (isSubscribed) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            binding.premiumIcon?.visibility = visibility
            binding.premiumIcon?.setOnClickListener {
                findNavController().navigate(R.id.purchaseFragment)
            }
        }
        interstitialLoadAd(this, remoteConfig)
    }

    private fun saveDraft() = homeViewModel.saveDraft()

    private fun loadImage(path: String) {
        val context = requireContext()
        if (com.bumptech.glide.c_2.l(context)) {
            sharedViewModel.loadViewRedrawBitmap(path)
        } else {
            val context = requireContext()
            context.toast {
                homeViewModel.loadMedia()
            }.show()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Both helpers take the fragment explicitly because companion members have no instance.
         * The dialogs are attached to the child fragment manager under a fixed tag.
         */
        private fun showDiscardDialog(homeFragment: HomeFragment) {
            DiscardEditDialog(
                quitEditFromHome = {
                    homeFragment.findNavController()
                        .navigate(R.id.action_homeFragment_to_dashboardFragment)
                }, saveAndQuit = {
                    homeFragment.saveDraft()
                }).show(
                homeFragment.childFragmentManager,
                "discard-dialog"
            )
        }

        private fun showErrorDialog(homeFragment: HomeFragment, errorCallback: ErrorCallback) {
            ErrorDialogFragment(
                {
                    // The same error callback is passed back, so the retry repeats the step that
                    // failed.
                    homeFragment.homeViewModel.retry(errorCallback)
                },
                6
            ).show(
                homeFragment.childFragmentManager, "ErrorDialog"
            )
        }
    }
}
