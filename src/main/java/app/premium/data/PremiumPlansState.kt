package app.premium.data

import ai.prinolix.photoeditor.utils.TrialParser
import androidx.annotation.StringRes
import app.galnorio.ui.LoadedState
import app.galnorio.ui.PackageCardState
import app.galnorio.ui.PaywallState
import app.galnorio.ui.ResourceText
import billing.SkuDetailsWrapper
import iap.IapProduct

/**
 * The states of the premium plans page and the helpers that build them: a plan is a
 * PackageCardState, a loaded page a LoadedState and an interval or button text a ResourceText.
 */
object PremiumPlansState {
    @JvmField
    val LOADING: PaywallState = PaywallState.Loading

    @JvmField
    val FAILED: PaywallState = PaywallState.Failed

    @JvmField
    val WEEKLY_NEW_KEY = IapProduct.WEEKLY_NEW_KEY

    @JvmField
    val YEARLY_NEW_KEY = IapProduct.YEARLY_NEW_KEY

    @JvmField
    val LIFE_TIME_NEW_KEY = IapProduct.LIFE_TIME_NEW_KEY

    @JvmStatic
    fun productKey(productId: String): IapProduct? = IapProduct.getProductForSku(productId)

    @JvmStatic
    fun formattedPrice(sku: SkuDetailsWrapper): String = IapProduct.formattedPrice(sku)

    /** Trial days of the plan's first offer, or null when it has no trial. */
    @JvmStatic
    fun priceDescription(sku: SkuDetailsWrapper, trialParser: TrialParser): String? =
        IapProduct.getTrialDays(sku, trialParser)

    @JvmStatic
    fun Interval(@StringRes stringResource: Int, params: List<Any>): ResourceText =
        ResourceText(stringResource, params)

    @JvmStatic
    fun Plan(
        @StringRes title: Int,
        price: String,
        priceInterval: ResourceText?,
        isSelected: Boolean,
        discount: ResourceText?,
        sku: SkuDetailsWrapper,
    ): PackageCardState = PackageCardState(title, price, priceInterval, isSelected, discount, sku)

    @JvmStatic
    fun Success(
        yearly: PackageCardState,
        weekly: PackageCardState,
        lifetime: PackageCardState,
        actionBtnText: ResourceText,
        explanationText: ResourceText?,
    ): LoadedState = LoadedState(yearly, weekly, lifetime, actionBtnText, explanationText)
}
