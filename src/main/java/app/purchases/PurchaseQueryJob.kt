package app.purchases

import app.premium.PremiumStatusChecker
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Flow body: emits whether the billing client holds an active purchase; nothing is emitted when
 * the purchases cannot be queried.
 */
class PurchaseQueryJob(
    private val validator: PremiumStatusChecker,
    private val continuation: Continuation<*>? = null,
) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        val active = validator.queryActivePurchases() ?: return
        collector.emit(active.isNotEmpty())
    }
}
