package app.premium

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import billing.SkuDetailsWrapper
import app.analytics2.SdkEventTracker
import ok.ObjectHolder
import app.util.TrialParser
import app.ui.carousel.CarouselUIItem
import app.premium.data.PremiumPlansState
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

    internal val mutablePlans = MutableLiveData<PremiumPlansState>()
    val plans = mutablePlans

    internal val mutableCarousel = MutableLiveData<List<CarouselUIItem>>()
    val carousel = mutableCarousel

    val banner = MutableLiveData<PremiumBannerState>()

    val loading = MutableLiveData(false)

    init {
        // The carousel starts loading on the IO dispatcher as soon as the view model exists. Plans
        // load only when their loader is run.
        viewModelScope.launch(Dispatchers.IO) { PremiumCarouselLoader(this@PremiumViewModel).load() }
    }

    /**
     * Null when the trial parser gives no price description. Otherwise the text takes the
     * formatted price as its only argument.
     */
    fun explanation(sku: SkuDetailsWrapper): PremiumPlansState.Interval? {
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
        internal fun createContinueButton(): PremiumPlansState.Interval {
            // Each call returns a new Interval with no format arguments.
            return PremiumPlansState.Interval(R.string.continue_btn, emptyList())
        }
    }
}
