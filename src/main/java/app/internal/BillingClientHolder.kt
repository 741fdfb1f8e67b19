package app.internal

import app.billing.BillingRepository

/**
 * The process-wide billing repository, created by the first AppComponent.getBillingClient() call.
 */
object BillingClientHolder {
    @Volatile
    var instance: BillingRepository? = null
}
