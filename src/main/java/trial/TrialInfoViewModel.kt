/*
 * Loads the lifetime and subscription products from the billing repository and turns the yearly
 * entry into a loaded state with a formatted price text. fetchPrices must run first, because
 * purchase does nothing until events holds a LoadedState. Observers read trial states from events
 * or event and read the product chosen for purchase from state or _state.
 */
package trial

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ai.prinolix.photoeditor.utils.TrialParser
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.purchase2.ErrorState
import app.purchase2.LoadedState
import app.purchase2.LoadingState
import app.purchase2.TrialState
import billing.ErrorResult
import billing.SkuDetailsWrapper
import billing.SuccessResult
import iap.IapProduct
import app.galnorio.ui.ResourceText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Currency
import java.util.Locale

class TrialInfoViewModel constructor(
    app: Application,
    private val client: BillingRepository,
    private val trialParser: TrialParser,
) : AndroidViewModel(app) {

    /**
     * _state and state are the same LiveData object, as are events and event below.
     */
    private val _state = MutableLiveData<SkuDetailsWrapper>()
    val state: MutableLiveData<SkuDetailsWrapper> = _state

    val events = MutableLiveData<TrialState>()
    val event: MutableLiveData<TrialState> = events

    /**
     * For initiating the purchase
     */
    fun purchase() {
        // The method returns silently while loading, after an error, or before fetchPrices has
        // produced a LoadedState.
        val loaded: LoadedState = (events.value as? LoadedState) ?: return
        viewModelScope.launch(Dispatchers.Main) {
            _state.value = loaded.yearlySkuDetails
        }
    }

    /**
     * Fetches the product prices and posts the resulting trial state
     */
    suspend fun fetchPrices() {

        // LoadingState is posted before the request, so observers see loading until one of the
        // final states is posted.
        events.postValue(LoadingState)

        // Requesting the lifetime product and the subscriptions
        val result = client.getAllSku(
            listOf("product_lifetime_b"),
            arrayListOf("weekly_subscription_b", "yearly_subscription_b")
        )

        // Parsing result
        when (result) {
            is SuccessResult -> {

                // Mapping from iapKey to Sku
                val skuMap = (result.data as List<SkuDetailsWrapper>).map {
                    // Each product is keyed by its IapProduct key, and if two products map to the
                    // same key, toMap keeps the last one.
                    IapProduct.getProductForSku(it.productId) to it
                }.toMap()

                // Only the yearly entry is used, and if it is absent the elvis branch posts
                // ErrorState.
                val skuDetail = skuMap[IapProduct.YEARLY_NEW_KEY]
                skuDetail?.run {
                    val trialDays = IapProduct.getTrialDays(this, trialParser)
                    // For a lifetime product the price comes from pricing, with a space after the
                    // symbol. For example, "USD" and 29990000 micros give "$ 29.99" in a locale
                    // that shows the dollar sign.
                    val price = if (productId == "product_lifetime_b") {
                        val currencyCode = pricing?.priceCurrencyCode
                        val currencySymbol = if (currencyCode != null) {
                            Currency.getInstance(currencyCode)
                                .getSymbol(Locale.getDefault())
                        } else {
                            ""
                        }
                        // Dividing the micros by one million gives the amount, and missing pricing
                        // yields 0.0.
                        val price = pricing?.priceAmountMicros?.toDouble()?.div(1_000_000) ?: 0.0
                        "$currencySymbol $price"
                    } else {
                        // For a subscription, the last pricing phase of the first offer is used.
                        // That phase follows any trial phase, so it holds the regular price.
                        val pricingPhase = skuDetails.subscriptionOfferDetails
                            ?.firstOrNull()
                            ?.pricingPhases
                            ?.pricingPhaseList
                            ?.lastOrNull()

                        val currencyCode = pricingPhase?.priceCurrencyCode
                        val symbol = if (currencyCode != null) {
                            Currency.getInstance(currencyCode)
                                .getSymbol(Locale.getDefault())
                        } else {
                            ""
                        }
                        val price = if (pricingPhase != null) {
                            // For example, 49990000 micros with "EUR" give "€49.99" with no space,
                            // and a whole price such as 50000000 gives "€50.0".
                            pricingPhase.priceAmountMicros.toDouble().div(1_000_000)
                        } else {
                            0.0
                        }
                        "$symbol$price"

                    }

                    // The price text is built only when trial days were parsed. Otherwise
                    // LoadedState carries a null text.
                    val resourceText = trialDays?.let {
                        ResourceText(
                            com.mirator.galnorio.R.string.free_trial_price_yearly,
                            listOf(price)
                        )
                    }

                    events.postValue(LoadedState(this, resourceText))
                } ?: events.postValue(ErrorState)
            }
            is ErrorResult -> events.postValue(ErrorState)
        }
    }

}
