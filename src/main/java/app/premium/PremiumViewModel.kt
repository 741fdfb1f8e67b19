package app.premium

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import billing.SkuDetailsWrapper
import app.analytics2.SdkEventTracker
import ai.prinolix.photoeditor.data.repository.PremiumImagesRepository as ObjectHolder
import ai.prinolix.photoeditor.utils.TrialParser
import app.ui.carousel.CarouselUIItem
import app.premium.data.PremiumPlansState
import app.flow.observer.Event
import app.galnorio.ui.PackageCardState
import app.galnorio.ui.PaywallState
import app.galnorio.ui.ResourceText
import com.mirator.galnorio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel of the premium screen. The carousel is loaded as soon as the view model is created.
 */
class PremiumViewModel(
    val app: Application,
    val client: BillingRepository,
    internal val trialParser: TrialParser,
    internal val premiumImagesRepository: ObjectHolder,
    internal val analytics: SdkEventTracker,
) : AndroidViewModel(app) {

    private val mutableHeader = MutableLiveData<
        PremiumHeaderState,
        >()
    val header = mutableHeader

    internal val mutablePlans = MutableLiveData<PaywallState>()
    val plans = mutablePlans

    internal val mutableCarousel = MutableLiveData<List<CarouselUIItem>>()
    val carousel = mutableCarousel

    val banner = MutableLiveData<PremiumBannerState>()

    val loading = MutableLiveData(false)

    /** The plans page state under the names the binding and the card actions use. */
    val mutableBanner: MutableLiveData<PaywallState>
        get() = mutablePlans
    val state: MutableLiveData<PaywallState>
        get() = mutablePlans
    val latestState: MutableLiveData<PaywallState>
        get() = mutablePlans

    /** True while the yearly plan, the one with the free trial, is selected. */
    val showTrialOption = MutableLiveData(false)
    val mutableLoading: MutableLiveData<Boolean>
        get() = showTrialOption

    /** The plan the user chose to buy. */
    val purchaseEvent = MutableLiveData<Event<SkuDetailsWrapper>>()

    /** The carousel items, which the pager scrolls through. */
    val skus: MutableLiveData<List<CarouselUIItem>>
        get() = mutableCarousel

    val eventSource: SdkEventTracker
        get() = analytics

    /** Set when a trial banner asks for the plans again with the trial offer. */
    var hasFreeTrial = false

    /** Loads the plans again, e.g. after a failed load. */
    fun fetchPlans() {
        viewModelScope.launch(Dispatchers.IO) { PremiumPlansLoader(this@PremiumViewModel).load() }
    }

    fun getSubscribePlans() = fetchPlans()

    init {
        // The carousel starts loading on the IO dispatcher as soon as the view model exists. Plans
        // load only when their loader is run.
        viewModelScope.launch(Dispatchers.IO) { PremiumCarouselLoader(this@PremiumViewModel).load() }
    }

    /**
     * Null when the trial parser gives no price description. Otherwise the text takes the
     * formatted price as its only argument.
     */
    fun explanation(sku: SkuDetailsWrapper): ResourceText? {
        val description = PremiumPlansState.priceDescription(sku, trialParser)
        val price = PremiumPlansState.formattedPrice(sku)
        return if (description != null) {
            PremiumPlansState.Interval(R.string.explanation_text, listOf(price))
        } else null
    }

    companion object {

        /**
         * Create a new premium plan continue button with default text
         */
        @JvmStatic
        fun createContinueButton(): ResourceText {
            // Each call returns a new Interval with no format arguments.
            return PremiumPlansState.Interval(R.string.continue_btn, emptyList())
        }

        /** The card with only its selection changed. */
        @JvmStatic
        fun withSelected(card: PackageCardState, selected: Boolean): PackageCardState =
            card.copy(isSelected = selected)
    }
}
