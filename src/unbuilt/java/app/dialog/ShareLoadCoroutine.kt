package app.dialog

import app.purchases.SubscriptionSyncJob
import kotlinx.coroutines.flow.flow

/** Forwards the purchase flow to [EditorViewModel.processingState], then stores the subscription state in [EditorViewModel.retryCount]. */
suspend fun EditorViewModel.loadShareState(){
    val pref = purchasePreferences
    // collect suspends until the flow completes, so retryCount is written only after every value
    // has been forwarded.
    flow(SubscriptionSyncJob(pref)).collect(ShareEventCollector(this,0))
    retryCount.value = pref.store.isSubscribed()
}
