/*
 * Holds the suspended state of a BillingRepository.launchPurchaseFlow call. On resume it stores
 * the result in value, flags label, and calls launchPurchaseFlow again with null, null, false and
 * itself as the continuation, so the saved label and value reach that method.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import billing.SkuDetailsWrapper;

public final class StepFiveContinuation extends ContinuationImpl {
    public int label;
    public java.lang.Object value;
    public final BillingRepository host;

    public SkuDetailsWrapper request;

    public StepFiveContinuation(BillingRepository outer, Continuation completion) {
        super(completion);
        host = outer;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.value = result;
        // The sign bit marks the call as resumed from this continuation.
        this.label = this.label | Integer.MIN_VALUE;
        return host.launchPurchaseFlow(null, null, false, this);
    }
}
