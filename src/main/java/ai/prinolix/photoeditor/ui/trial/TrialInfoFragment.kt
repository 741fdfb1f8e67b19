/*
 * Shows the trial offer screen and routes its purchase and close actions. onCreate builds a
 * PurchaseHandler from the injected billing, store, restart and analytics objects, starts the
 * price fetch and maps the system back press to closeTrial. The layout binds straight to the trial
 * view model, whose state and events go to TrialInfoLambda, while the two buttons start a purchase
 * or hand off to TrialInfoClickListener. closeTrial posts to a CreditsViewModel held by another
 * owner, so closing is seen outside this fragment.
 */
package ai.prinolix.photoeditor.ui.trial

import app.billing.callback.PurchaseCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.billing.BillingRepository
import app.flow.observer.EventObserver
import credits.CreditsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.ButtonsDialogBinding as FragmentTrialInfoBinding
import androidx.lifecycle.Observer
import app.flow.observer.Event
import app.gallery.InjectableFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.purchase.PurchaseHandler
import app.purchase.RestartApplication
import app.purchases.SubscriptionStore
import app.analytics2.InAppPurchaseLogger
import app.analytics2.PurchaseEventTracker
import transition.SlideTransition
import trial.TrialInfoClickListener
import trial.TrialInfoFragmentArgs
import trial.TrialInfoLambda
import trial.TrialInfoParentLambda
import trial.TrialInfoViewModel

@AndroidEntryPoint
class TrialInfoFragment : InjectableFragment(5) {

    internal val trialViewModel: TrialInfoViewModel by viewModels()
    /**
     * The store owner comes from TrialInfoParentLambda(this, 1) and is cast, so this view model is
     * shared with that owner rather than kept in this fragment's store.
     */
    private val creditsViewModel: CreditsViewModel by viewModels(ownerProducer = { TrialInfoParentLambda(this, 1)() as androidx.lifecycle.ViewModelStoreOwner })

    /**
     * navArgs is lazy: the arguments bundle is read on first access, which fails if the fragment
     * has no arguments.
     */
    internal val activityViewModel = navArgs<TrialInfoFragmentArgs>()

    private var binding: FragmentTrialInfoBinding? = null

    @Inject
    lateinit var client: BillingRepository

    @Inject
    lateinit var preferences: SubscriptionStore

    @Inject
    lateinit var restartApplication: RestartApplication

    @Inject
    lateinit var analytics: PurchaseCallback

    @Inject
    lateinit var gameAnalytic: InAppPurchaseLogger

    @Inject
    lateinit var singularAnalytics: PurchaseEventTracker

    /**
     * Assigned in onCreate, so purchaseHandler throws if it is read before then.
     */
    private lateinit var trialController: PurchaseHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = SlideTransition()
        exitTransition = SlideTransition()

        // Hilt injects the lateinit fields when the fragment attaches, so they are all set by the
        // time this handler is built.
        trialController = PurchaseHandler(
            requireActivity(),
            client,
            preferences,
            analytics,
            restartApplication,
            singularAnalytics,
            gameAnalytic
        )

        // Load the plan prices off the main thread
        val viewModel = trialViewModel
        // On the view model's scope, the fetch outlives a view or configuration change and stops
        // only when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.fetchPrices()
        }

        // Owned by this fragment, the callback runs only while it is started and is removed when
        // it is destroyed; back closes the trial instead of popping.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            closeTrial()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTrialInfoBinding.inflate(inflater, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                viewModel = trialViewModel
                onClick = {
                    closeTrial()
                }
            }
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so nothing holds the view afterwards; later binding?. calls do
        // nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(binding?.root as View) { root, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // System bar insets become root padding, and the insets are returned unconsumed so
            // children still get them.
            root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            windowInsets
        }

        trialViewModel.state.observe(
            viewLifecycleOwner,
            Observer {
                TrialInfoLambda(this, 1)(it)
            }
        )

        trialViewModel.events.observe(viewLifecycleOwner) {
            TrialInfoLambda(this, 2)(it)
        }

        binding?.primaryButton?.setOnClickListener {
            trialViewModel.purchase()
        }

        binding?.secondaryButton?.setOnClickListener {
            TrialInfoClickListener(this, 1).onClick(it)
        }
    }

    // Posts an empty event to the credits view model
    private fun closeTrial() {
        creditsViewModel.mutableEvents.value = Event(Unit)
    }

    /** The purchase handler under the name the trial helpers use. */
    internal val purchaseHandler: PurchaseHandler
        get() = trialController

    companion object {
        /** Closes the purchase screens from a trial helper. */
        @JvmStatic
        fun postUnitEvent(fragment: TrialInfoFragment) = fragment.closeTrial()
    }
}
