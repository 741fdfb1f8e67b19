/*
 * Completes the coroutine suspended in queryProductDetails with the product details list the
 * client delivers, or with a BillingException when the response code is not OK. Both paths go
 * through resumeWithResult.
 */
package billing2

import app.billing2.BillingException
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlinx.coroutines.CancellableContinuation

class SkuDetailsForwarder(private val callback: CancellableContinuation<List<ProductDetails>>) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, skuDetails: List<ProductDetails>) {
        if (BillingClientHelpers.isOkResult(result)) {
            BillingClientHelpers.resumeWithResult(Result.success(skuDetails), callback)
        } else {
            // On failure the delivered list is ignored.
            BillingClientHelpers.resumeWithResult(Result.failure(BillingException(result)), callback)
        }
    }
}
