package billing

/**
 * Product type of a billing query; toString gives the type string Play Billing expects.
 */
enum class SkuType(private val value: String) {
    INAPP("inapp"),
    SUBS("subs");

    override fun toString(): String = value
}

/** The product type passed to BillingRepository.queryProducts and consumePurchase. */
typealias ConsumeParams = SkuType

/** The product type passed to BillingRepository.querySubscriptions. */
typealias SubscriptionQuery = SkuType
