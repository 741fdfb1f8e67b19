/*
 * Holds the saved state of RenderGraph.configure across suspensions, including the Function1 being
 * applied and a Mutex. Resuming stores the incoming value and re-enters configure with this
 * object.
 */
package app.color;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {
  public Object clearMaskPath;

  public RenderGraph invalidate;

  public Function1 transform;

  public final RenderGraph owner;

  public Mutex sink;

  /**
   * State label for configure; here the resumption flag is set on value rather than on a field
   * named result.
   */
  public int value;

  public TransformContinuation(RenderGraph paramRenderGraph, Continuation paramContinuation2) {
    super(paramContinuation2);
    this.owner = paramRenderGraph;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    clearMaskPath = paramObject;
    // mark this call as a resumption of the suspended function
    value |= 0x80000000;
    RenderGraph renderGraph = owner;
    // The null argument is fixed here; configure takes its transform from this continuation
    // instead.
    paramObject = renderGraph.configure(null, this);
    return paramObject;
  }
}
