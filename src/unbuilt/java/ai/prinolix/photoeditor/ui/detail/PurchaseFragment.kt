package ai.prinolix.photoeditor.ui.detail

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.analytics2.InAppPurchaseLogger
import app.analytics2.PurchaseEventTracker
import app.billing.BillingRepository
import app.billing.callback.PurchaseCallback
import app.dialog.SwitchingCallback
import app.flow.observer.EventObserver
import app.gallery.InjectableFragment
import app.premium.CallbackDispatcher
import app.premium.CarouselScrollCoroutine
import app.premium.FragmentCallback
import app.premium.PremiumViewModel
import app.premium.PurchaseFragmentArgs
import app.purchase.PurchaseHandler
import app.purchases.SubscriptionStore
import app.shared.SharedViewModel
import app.transition.SlideTransition
import app.ui.binding2.PurchaseBinding
import com.google.android.gms.internal.ads.ti_2
import com.mirator.galnorio.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigManager

class PurchaseFragment : InjectableFragment(4) {


    @Inject
    lateinit var client: BillingRepository

    @Inject
    lateinit var analytics: PurchaseCallback

    @Inject
    lateinit var singularAnalytics: PurchaseEventTracker

    @Inject
    lateinit var gameAnalytic: InAppPurchaseLogger

    @Inject
    lateinit var preferences: SubscriptionStore


    @Inject
    lateinit var restartApplication: ti_2

    private var binding: PurchaseBinding? = null

    @Inject
    lateinit var remoteConfig: RemoteConfigManager


    lateinit var purchaseController: PurchaseHandler
    /**
     * Owned by the parent fragment, so the plan state outlives this destination and is shared with
     * other children of the same parent.
     */
    private val purchaseViewModel by viewModels<PremiumViewModel>(ownerProducer = { requireParentFragment() })

    private val detailViewModel: SharedViewModel by viewModels()

    private val args: PurchaseFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = SlideTransition()
        exitTransition = SlideTransition()

        purchaseController = PurchaseHandler(
            activity = requireActivity(),
            paymentClient = client,
            preferences = preferences,
            analytics = analytics,
            restartApplication = restartApplication,
            singularAnalytics = singularAnalytics,
            gameAnalytic = gameAnalytic
        )

        // Runs in the view model's scope on IO, so plan loading is not tied to this fragment's
        // lifecycle.
        purchaseViewModel.viewModelScope.launch(Dispatchers.IO) {
            app.premium.PremiumPlansLoader(purchaseViewModel)
        }
        // Tied to this fragment's lifecycle. While a purchase is loading, back is consumed and
        // does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!purchaseViewModel.isLoading.get()) {
                detailViewModel.onPurchaseDone()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PurchaseBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = purchaseViewModel
            onRetry = {
                purchaseViewModel.fetchPlans()
            }
        }
        // Free trial is offered only in the subscription flow with the trial option on; a null
        // trial value counts as off.
        binding?.footerText?.setOnClickListener {
            if (purchaseViewModel.isSubscriptionFlow && purchaseViewModel.showTrialOption.value == true)
                purchaseController.launchPlan(PurchaseMode.FREE_TRIAL)
            else
                purchaseController.launchPlan(PurchaseMode.SINGLE_TIME)
        }
        binding?.footerText?.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        // Safe to force here because the binding was assigned just above.
        return binding!!.root
    }

    override fun onDestroyView() {
        // The pager keeps a reference to the callback, so it is unregistered before the binding is
        // dropped.
        binding?.run {
            pager?.unregisterOnPageChangeCallback(pageChangeCallback)
            binding = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailViewModel.closeEvent.observe(viewLifecycleOwner, EventObserver {
            detailViewModel.onPurchaseDone()
        })

        purchaseViewModel.carousel.observe(viewLifecycleOwner) { launchPage(page = it) }

        ViewCompat.setOnApplyWindowInsetsListener(binding?.root as View, SwitchingCallback(this, 2))
        purchaseViewModel.plans.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })

        purchaseViewModel.mutableHeader.observe(viewLifecycleOwner, EventObserver {
            // Coming from onboarding, only the button names the plan; otherwise the header fills
            // the subtitle and the expired-plan line.
            if(args.origin == "onboarding_activity"){
                binding?.startSubButton?.text = "Get ${it} Plan"
            }else {
            binding?.subTitle?.text = "$it"
                binding?.planName?.text = "$it Plan is Expired"
            }
        })
        purchaseViewModel.banner.observe(viewLifecycleOwner) {
            it.inject(binding!!.root, this) {
                // The trial flag is set before plans are requested again, so the refetch sees it.
                purchaseViewModel.hasFreeTrial = true
                purchaseViewModel.getSubscribePlans()
            }
        }
    }

    private fun launchPage(page: Int) {
        // Only one carousel scroll runs at a time, and launchWhenStarted holds it while the
        // fragment is below STARTED.
        pendingJob?.cancel()
        pendingJob = lifecycleScope.launchWhenStarted {
            CarouselScrollCoroutine(page, this@PurchaseFragment)
        }
    }

    private var pendingJob: Job? = null

    var currentPage: Int = 0

    var isScrolling: Boolean = false

    private val pageChangeCallback = CallbackDispatcher(this)

    private val handler = FragmentCallback(this)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
