/*
 * Names the two SKU kinds, and toString returns the matching billing-library type string.
 */
package ai.prinolix.payments.models

import com.android.billingclient.api.BillingClient

enum class SkuType {
    INAPP {
        override fun toString() = BillingClient.SkuType.INAPP
    },
    SUBS {
        override fun toString() = BillingClient.SkuType.SUBS
    }
}
