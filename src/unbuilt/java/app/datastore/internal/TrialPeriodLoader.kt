/*
 * Extension on DrawerViewModel that hands two purchase jobs to collectors tagged 0 and 1, then
 * checks trial eligibility and logs the result.
 */
package app.datastore.internal

import android.util.Log
import app.purchases.PurchaseQueryJob
import app.purchases.SubscriptionSyncJob

suspend fun DrawerViewModel.loadTrialPeriod() {
    bq.i_2(PurchaseQueryJob(pref.purchaseValidator, null)).b(DrawerFlowCollector(this, 0))
    bq.i_2(SubscriptionSyncJob(pref, null)).b(DrawerFlowCollector(this, 1))
    val trialPeriod = pref.purchaseValidator.checkTrialEligibility()
    mutableCount.k(trialPeriod)
    Log.d("DrawerViewModel", "Trial Period: $trialPeriod")
}
