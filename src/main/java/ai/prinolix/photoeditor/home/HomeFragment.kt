/*
 * Runs an editor screen whose own view model loads the session media and whose activity-scoped
 * view model handles navigation, premium, tutorial and results shared with the rest of the
 * activity. Setup is split by lifecycle. onCreate registers the back-press callback, onCreateView
 * inflates and stores the binding and starts a media load, and onViewCreated attaches click
 * listeners and subscribes to the view model streams. The companion's dialog helpers take the
 * fragment explicitly and show dialogs through its child fragment manager.
 */
package ai.prinolix.photoeditor.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.billing.callback.PurchaseCallback
import app.export.HomeClickListener
import app.databinding2.RemoverContentBinding
import app.dialog.discard.DiscardEditDialog
import app.flow.observer.Debouncer
import app.export.RemoverViewModel as EditorViewModel
import app.export.HomeFragmentLambda
import app.feedback.FeedbackState
import app.flow.observer.EventObserver
import app.gallery.InjectableFragment
import app.parcel.ProcessingState as DialogKind
import app.rating.RatingPreferences
import remoteconfig.RemoteConfigManager
import app.removal.BackPressedHelper
import app.subscription.SubscriptionListener
import app.click.ErrorDialogFragment
import app.ui.processing.ProcessingDialogFragment
import app.ads2.AppUtils
import app.export.HomeFragmentAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt fills the lateinit fields when the fragment attaches, so they can be read from onCreate on
 * but not earlier.
 */
@AndroidEntryPoint
class HomeFragment : InjectableFragment(1) {
    /**
     * viewModels() scopes this model to the fragment, while activityViewModels() below returns the
     * instance held by the activity, which other fragments in it also share.
     */
    val homeViewModel: EditorViewModel by viewModels()
    val sharedViewModel: FeedbackState by activityViewModels()

    /**
     * Assigned in onCreateView; onViewCreated reads it through ?. so the wiring is skipped while
     * it is null.
     */
    var binding: RemoverContentBinding? = null
    var mediaLoader: ProcessingDialogFragment? = null
    internal val adapter: Debouncer = Debouncer(0)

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
        // requireActivity() throws if the fragment is not attached, which cannot happen in
        // onCreate.
        val mCallback = activity.onBackPressedDispatcher
        // The callback is tied to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is at least started. Back asks to discard an edit in progress and
        // otherwise leaves the editor (HomeFragmentLambda case 0).
        BackPressedHelper.addCallback(mCallback, this, HomeFragmentLambda(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val contentBinding = RemoverContentBinding.inflate(
            layoutInflater,
            container,
            false
        ).also {
            binding = it
            // Data-bound expressions follow the view's lifecycle, so they stop updating once the
            // view is destroyed even if the fragment lives on.
            it.lifecycleOwner = viewLifecycleOwner
            // Runs on every view creation, so returning to this fragment from the back stack
            // starts another media load.
            homeViewModel.loadMedia()
        }
        // The banner slot is filled or hidden by HomeFragmentAction's banner branch.
        HomeFragmentAction(this, 9).invoke()
        return contentBinding.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            toolbar.setNavigationOnClickListener {
                // The toolbar arrow goes through the dispatcher, so it reaches the same callback
                // registered in onCreate rather than simply popping the fragment.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            btnTutorial.setOnClickListener {
                sharedViewModel.startTutorial()
            }
            // Tool buttons: 1 text (watermark), 2 auto (objects), 3 clone, 4 remove, 6 lines, 7 zoom reset.
            btnWatermark.setOnClickListener(HomeClickListener(this@HomeFragment, 1))
            btnAuto.setOnClickListener(HomeClickListener(this@HomeFragment, 2))
            btnClone.setOnClickListener(HomeClickListener(this@HomeFragment, 3))
            btnRemover.setOnClickListener(HomeClickListener(this@HomeFragment, 4))
            btnLine.setOnClickListener(HomeClickListener(this@HomeFragment, 6))
            zoomRestore.setOnClickListener(HomeClickListener(this@HomeFragment, 7))
            // INVISIBLE keeps the icon's space in the layout. Premium status is read once per view
            // creation and is not re-checked until the view is rebuilt.
            ivPremium.visibility = if (subscriptionListener.isPremium()) View.INVISIBLE else View.VISIBLE
            ivPremium.setOnClickListener {
                sharedViewModel.openPremium("HomePremiumIcon")
            }
        }

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // re-creating the view does not stack duplicates. uiStateFlow gets its handler directly,
        // while the streams below are wrapped in EventObserver.
        homeViewModel.uiStateFlow.observe(viewLifecycleOwner, HomeFragmentLambda(this, 21))
        homeViewModel.analysisState.observe(viewLifecycleOwner, EventObserver(0, HomeFragmentLambda(this, 11)))
        homeViewModel.shownEvent.observe(viewLifecycleOwner, EventObserver(0, HomeFragmentLambda(this, 12)))
        homeViewModel.selectionState.observe(viewLifecycleOwner, EventObserver(0, HomeFragmentLambda(this, 22)))
        homeViewModel.errorState.observe(viewLifecycleOwner, EventObserver(0, HomeFragmentLambda(this, 24)))
        homeViewModel.loadingState.observe(viewLifecycleOwner, EventObserver(0, HomeFragmentLambda(this, 25)))
        // Render requests from the view model's bus reach the canvas renderer.
        with(homeViewModel.glRenderOperationInteractor) {
            // These three render streams pass 1 to EventObserver, where the view model streams
            // above pass 0.
            eventsTwoObservable.observe(viewLifecycleOwner, EventObserver(1, HomeFragmentLambda(this@HomeFragment, 18)))
            eventsFourObservable.observe(viewLifecycleOwner, EventObserver(1, HomeFragmentLambda(this@HomeFragment, 19)))
            eventsFiveObservable.observe(viewLifecycleOwner, EventObserver(1, HomeFragmentLambda(this@HomeFragment, 2)))
        }
        // Sets up the canvas once its view exists.
        HomeFragmentLambda(this, 20).invoke(null)
    }

    fun saveDraft() = sharedViewModel.onNavigateToResultFragment()

    fun loadImage(path: String) {
        val context = requireContext()
        // Offline, the session image is loaded again instead.
        if (AppUtils.isNetworkAvailable(context)) {
            sharedViewModel.loadViewRedrawBitmap(path)
        } else {
            homeViewModel.loadMedia()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        fun showDiscardDialog(homeFragment: HomeFragment) {
            // Set to true before the dialog shows and back to false in its result callback, so the
            // flag is true only while the dialog awaits an answer.
            homeFragment.homeViewModel.discardPending.value = true
            DiscardEditDialog(
                onResult = { discard ->
                    homeFragment.homeViewModel.discardPending.value = false
                    // Discarding leaves the editor; keeping the edit only closes the dialog.
                    if (discard) {
                        homeFragment.sharedViewModel.exitEditor()
                    }
                }).show(
                homeFragment.childFragmentManager,
                "discard-dialog"
            )
        }

        fun showErrorDialog(homeFragment: HomeFragment, dialogKind: DialogKind) {
            // Whatever dialogKind is passed, the retry action is the same media reload.
            ErrorDialogFragment(
                {
                    // The retry loads the session image again, whichever step failed.
                    homeFragment.homeViewModel.loadMedia()
                }
            ).show(
                homeFragment.childFragmentManager, "ErrorDialog"
            )
        }
    }
}
