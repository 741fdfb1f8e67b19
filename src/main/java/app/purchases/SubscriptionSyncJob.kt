package app.purchases

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Flow body: re-reads the purchases into [store] and emits the subscription status stored after
 * that.
 */
class SubscriptionSyncJob(
    private val store: SubscriptionStore,
    private val continuation: Continuation<*>? = null,
) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(store.syncSubscription())
    }
}
