/*
 * Loads the yearly subscription's billing details and a discount timer for the discount dialog.
 * The init block collects the timer flow into timerState for the whole lifetime of the view model.
 * loadYearlySku, called by the dialog, queries the billing repository on the IO dispatcher. It
 * posts Loading to subscriptionState, then either Loaded with a monthly price text or Error. Both
 * LiveData fields are written with postValue because the writes happen off the main thread.
 */
package app.discount

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import com.mirator.galnorio.R
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.galnorio.ui.ResourceText
import iap.IapProduct as SkuPricing
import billing.ErrorResult
import billing.SkuDetailsWrapper
import billing.SkuType
import billing.SuccessResult
import app.discount.timer.DiscountTimerState
import app.discount.timer.Loaded as LoadedState
import app.discount.timer.TimerFlowProvider
import ai.prinolix.photoeditor.utils.TrialParser

class DiscountViewModel @Inject constructor(
    app: Application,
    private val client: BillingRepository,
    private val trialParser: TrialParser,
    private val getDiscountTimer: TimerFlowProvider,
) : AndroidViewModel(app) {

    private val mutableTimerState = MutableLiveData<DiscountTimerState?>()
    val timerState: LiveData<DiscountTimerState?> = mutableTimerState

    /**
     * Holds SubscriptionState.Loading, SubscriptionState.Error or a LoadedState, so readers cast
     * to the case they need.
     */
    private val mutableSubscriptionState = MutableLiveData<Any?>()
    val subscriptionState: LiveData<Any?> = mutableSubscriptionState
    private val mutableUiState = MutableStateFlow(UIState(null))
    val uiState = mutableUiState

    init {
        viewModelScope.launch {
            // collectLatest drops the handling of an older timer value when a newer one arrives.
            getDiscountTimer().collectLatest { timerState ->
                mutableTimerState.postValue(timerState)
            }
        }
    }

    fun loadYearlySku() {
        viewModelScope.launch(Dispatchers.IO) {
            // Posted before the query starts, so observers see Loading until the result is known.
            mutableSubscriptionState.postValue(SubscriptionState.Loading)
            val skuDetailsResult = client.querySubscriptions(
                productIds = listOf("yearly_subscription_b"),
                schedule = SkuType.SUBS,
                productId = "yearly_subscription_b",
            )
            when (skuDetailsResult) {
                is SuccessResult -> {
                    val skuDetails: SkuDetailsWrapper = skuDetailsResult.data!! as SkuDetailsWrapper
                    val trialDay = SkuPricing.getTrialDays(skuDetails, trialParser)
                    val monthlyPrice = getMonthlyPrice(skuDetails)
                    // The monthly price is only shown when trial days could be read
                    val priceText = if (trialDay != null) {
                        ResourceText(R.string.discount_price_monthly, listOf(monthlyPrice))
                    } else null
                    // The price text is null when no trial days were read, so in that case the
                    // loaded state carries only the product details.
                    mutableSubscriptionState.postValue(LoadedState(skuDetails, priceText))
                }
                is ErrorResult -> {
                    mutableSubscriptionState.postValue(SubscriptionState.Error)
                }
            }
        }
    }

    /**
     * Builds the currency symbol plus the yearly price divided by twelve and truncated to a whole
     * number. For example, 59,990,000 micros in USD under a US locale gives 59.99 / 12 = 4.99,
     * shown as "$4". Any other product id yields an empty string, and a missing pricing phase
     * yields "0".
     */
    private fun getMonthlyPrice(skuDetails: SkuDetailsWrapper): String {
        var price = ""
        if (skuDetails.productId == "yearly_subscription_b") {
            // Takes the last pricing phase of the first offer, which in Play Billing is the
            // recurring phase that follows any free trial or introductory phases.
            val pricingPhase = skuDetails.productDetails.subscriptionOfferDetails
                ?.firstOrNull()
                ?.pricingPhases
                ?.pricingPhaseList
                ?.lastOrNull()
            val currencyCode = pricingPhase?.priceCurrencyCode
            val symbol = if (currencyCode != null) {
                // The symbol follows the device locale, so the same currency can print differently
                // on different devices.
                Currency.getInstance(currencyCode).getSymbol(Locale.getDefault())
            } else null
            if (symbol != null) {
                price = symbol
            }
            // Yearly price in micro units spread over twelve months
            price += pricingPhase?.let {
                (it.priceAmountMicros.toDouble() / DEFAULT_PRICE_MICRO_UNIT / SIZE_12).toInt()
            } ?: 0
        }
        return price
    }

    companion object {

        private const val SIZE_12 = 12
        /**
         * Number of micro units in one whole unit of currency.
         */
        private const val DEFAULT_PRICE_MICRO_UNIT = 1000000L
    }
}
