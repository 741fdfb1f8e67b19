/*
 * Shows the subscription purchase screen and connects it to billing, analytics and a carousel of
 * premium pages. onCreate builds a PurchaseHandler from the injected billing, store and analytics
 * objects and starts plan loading on the PremiumViewModel, which belongs to the parent fragment.
 * The layout binds that view model directly, and observers send carousel, purchase, header and
 * banner updates either to the fragment's helper callbacks or straight into views. Carousel paging
 * state is kept in public fields that helper classes read and write through this fragment. The
 * binding exists only between onCreateView and onDestroyView.
 */
package ai.prinolix.photoeditor.ui.detail

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.analytics2.InAppPurchaseLogger
import app.analytics2.PurchaseEventTracker
import app.billing.BillingRepository
import app.billing.callback.PurchaseCallback
import app.flow.observer.EventObserver
import app.gallery.InjectableFragment
import app.premium.CallbackDispatcher
import app.premium.CarouselScrollCoroutine
import app.premium.FragmentCallback
import app.premium.PremiumPlansLoader
import app.premium.PremiumViewModel
import app.premium.PurchaseFragmentArgs
import app.premium.PurchaseFragmentCallback
import app.premium.PurchaseFragmentProvider
import app.purchase.PurchaseHandler
import app.purchase.RestartApplication
import app.purchases.SubscriptionStore
import app.shared.SharedViewModel
import transition.SlideTransition
import app.ui.binding2.PurchaseBinding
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
    lateinit var restartApplication: RestartApplication

    var binding: PurchaseBinding? = null

    @Inject
    lateinit var remoteConfig: RemoteConfigManager


    lateinit var purchaseController: PurchaseHandler
    /**
     * Scoped to the parent fragment, so the instance is shared with anything else using that owner
     * and survives this fragment being replaced; requireParentFragment throws if there is no
     * parent.
     */
    internal val purchaseViewModel by viewModels<PremiumViewModel>(ownerProducer = { requireParentFragment() }, factoryProducer = { defaultViewModelProviderFactory })

    /**
     * The owner comes from PurchaseFragmentProvider, and the cast throws ClassCastException if
     * that result is not a ViewModelStoreOwner.
     */
    internal val detailViewModel: SharedViewModel by viewModels(ownerProducer = { PurchaseFragmentProvider(this, 1)() as androidx.lifecycle.ViewModelStoreOwner })

    private val args: PurchaseFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = SlideTransition()
        exitTransition = SlideTransition()

        // Reading the lateinit injected fields here throws if injection has not happened yet.
        purchaseController = PurchaseHandler(
            activity = requireActivity(),
            client = client,
            preferences = preferences,
            analytics = analytics,
            restartApplication = restartApplication,
            singularAnalytics = singularAnalytics,
            gameAnalytic = gameAnalytic
        )

        // Runs in the view model's scope on the IO dispatcher, so loading continues off the main
        // thread until the view model is cleared, not just until this fragment goes away.
        purchaseViewModel.viewModelScope.launch(Dispatchers.IO) {
            PremiumPlansLoader(purchaseViewModel).load()
        }
        // The callback is tied to this fragment's lifecycle and stays enabled, so back presses
        // never reach default handling while it is active. When loading is true the press is
        // simply swallowed; null or false runs the callback.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (purchaseViewModel.loading.value != true) {
                PurchaseFragmentCallback(this@PurchaseFragment, 1)(Unit)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PurchaseBinding.inflate(inflater, container, false).apply {
            // Lets the layout's bindings observe the view model's LiveData with the view's
            // lifecycle.
            lifecycleOwner = viewLifecycleOwner
            viewModel = purchaseViewModel
            onRetry = {
                purchaseViewModel.fetchPlans()
            }
            onCloseClick = {
                PurchaseFragmentProvider(this@PurchaseFragment, 0)()
            }
        }
        // The underlined terms link opens the subscription details.
        binding?.footerText?.setOnClickListener {
            PurchaseFragmentCallback(this, 5)(Unit)
        }
        // Replaces the text's paint flags with the underline flag alone.
        binding?.footerText?.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        return binding!!.root
    }

    override fun onDestroyView() {
        binding?.run {
            // Unregistered before the binding is dropped so the pager no longer calls into this
            // fragment.
            pager?.unregisterOnPageChangeCallback(pageChangeCallback)
            binding = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventObserver delivers each close event once, so a recreated view does not replay it.
        detailViewModel.closeEvent.observe(viewLifecycleOwner, EventObserver(0) {
            detailViewModel.onPurchaseDone()
        })

        purchaseViewModel.carousel.observe(viewLifecycleOwner) { PurchaseFragmentCallback(this, 3)(it) }

        ViewCompat.setOnApplyWindowInsetsListener(binding?.root as View) { _, insets ->
            // The close button's top margin follows the top of the system bars, plus its dimen;
            // the insets are returned unconsumed so children still receive them.
            val layoutParams = binding?.icon?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top +
                resources.getDimensionPixelOffset(R.dimen.btn_close_top_margin)
            insets
        }
        purchaseViewModel.purchaseEvent.observe(viewLifecycleOwner, EventObserver(0) {
            PurchaseFragmentCallback(this, 4)(it)
        })

        // The header value fills different views depending on the origin argument. For example, a
        // header of "Pro" shows "Get Pro Plan" on the button when the origin is
        // "onboarding_activity"; otherwise it shows "Pro" as the subtitle and "Pro Plan is
        // Expired" as the plan name.
        purchaseViewModel.header.observe(viewLifecycleOwner, EventObserver(0) {
            if(args.origin == "onboarding_activity"){
                binding?.startSubButton?.text = "Get ${it} Plan"
            }else {
            binding?.subTitle?.text = "$it"
                binding?.planName?.text = "$it Plan is Expired"
            }
        })
        purchaseViewModel.banner.observe(viewLifecycleOwner) {
            // The banner receives the root view, this fragment and an action. When that action
            // runs, it marks a free trial before requesting the subscribe plans.
            it.inject(binding!!.root, this) {
                purchaseViewModel.hasFreeTrial = true
                purchaseViewModel.getSubscribePlans()
            }
        }
    }

    private fun launchPage(page: Int) {
        // Cancelling first keeps at most one scroll job pending: launchPage(2) followed quickly by
        // launchPage(3) leaves only the page-3 scroll.
        pendingJob?.cancel()
        // launchWhenStarted suspends the block whenever the fragment is below STARTED, so no
        // scroll runs while it is stopped.
        pendingJob = lifecycleScope.launchWhenStarted {
            CarouselScrollCoroutine(page, this@PurchaseFragment)()
        }
    }

    /**
     * The most recent scroll job, replaced on every launchPage call.
     */
    var pendingJob: Job? = null

    var currentPage: Int = 0

    var isScrolling: Boolean = false

    /**
     * Page-change listener for the pager, unregistered in onDestroyView.
     */
    val pageChangeCallback = CallbackDispatcher(this)

    val handler = FragmentCallback(this)

    /** Set once the pager settles after a page change; a later idle state scrolls on. */
    var initialized: Boolean = false

    /** The page the pager last selected. */
    var count: Int = 0

    /** The purchase handler and navigation arguments under the names the helper classes use. */
    internal val purchaseHandler: PurchaseHandler
        get() = purchaseController
    internal val navArgs: PurchaseFragmentArgs
        get() = args

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Static entry point that lets helper classes start a scroll, since the instance method is
         * private.
         */
        @JvmStatic
        fun launchPage(fragment: PurchaseFragment, page: Int) = fragment.launchPage(page)
    }
}
