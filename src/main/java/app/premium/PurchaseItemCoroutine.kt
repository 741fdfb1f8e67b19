/*
 * Suspends while the purchase handler acknowledges the given SKU, passing the navigation origin as
 * offer id and marking it non-offer.
 */
package app.premium

import ai.prinolix.photoeditor.ui.detail.PurchaseFragment
import billing.SkuDetailsWrapper

class PurchaseItemCoroutine(private var fragment: PurchaseFragment, private val item: SkuDetailsWrapper) {
    suspend operator fun invoke() {
        fragment.purchaseHandler.acknowledgePurchase(
            skuDetails = item,
            offerId = fragment.navArgs.origin,
            isOfferPurchase = false
        )
    }
}
