/*
 * Reports a store purchase to GameAnalytics as an "inapp" business event.
 */
package app.analytics2

import com.gameanalytics.sdk.GameAnalytics

object InAppPurchaseLogger {

    /**
     * The price is truncated by toInt before sending, so 4.99 goes out as 4.
     */
    fun logPurchase(currency: String, price: Double, item: String, orderId: String) {
        GameAnalytics.addBusinessEvent(
            currency,
            price.toInt(),
            item,
            orderId,
            "inapp",
            "", "", "", null, false
        )
    }
}
