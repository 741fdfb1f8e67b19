/*
 * Holds the suspended state of a BillingRepository.querySubscriptions call. On resume it stores
 * the result in value, flags label, and calls querySubscriptions again with null arguments and
 * itself as the continuation, so the saved label and value reach it.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepThreeContinuation extends ContinuationImpl {
    public int label;
    public java.lang.Object value;
    public final BillingRepository host;

    public StepThreeContinuation(BillingRepository outer, Continuation completion) {
        super(completion);
        host = outer;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.value = result;
        // The sign bit marks the call as resumed from this continuation.
        this.label = this.label | Integer.MIN_VALUE;
        return host.querySubscriptions(null, null, null, this);
    }
}
