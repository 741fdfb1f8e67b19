/*
 * Holds the saved state of GradientHolder.collectFlow across suspensions, including a RenderGraph.
 * Resuming stores the incoming value and calls collectFlow again with two null arguments and this
 * object.
 */
package app.color;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
  public Object clearMaskPath;

  public final GradientHolder owner;

  public RenderGraph result;

  /**
   * State label for collectFlow; the resumption flag is set on it.
   */
  public int switching_field;

  public OwnerContinuation(GradientHolder paramGradientHolder, Continuation paramContinuation2) {
    super(paramContinuation2);
    this.owner = paramGradientHolder;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    clearMaskPath = paramObject;
    // mark this call as a resumption of the suspended function
    switching_field |= 0x80000000;
    GradientHolder holder = owner;
    // The null arguments are fixed; collectFlow continues from this continuation's fields.
    paramObject = holder.collectFlow(null, null, this);
    return paramObject;
  }
}
