/*
 * Holds the saved state of RenderGraph.clearDirty across suspensions: a Mutex, a RenderGraph and a
 * boolean. Resuming stores the incoming value and calls clearDirty again with this object as its
 * only argument.
 */
package app.color;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SinkContinuation extends ContinuationImpl {
  public Object clearMaskPath;

  public RenderGraph invalidate;

  public final RenderGraph owner;

  /**
   * Mutex kept while clearDirty is suspended, so the same lock is used after it resumes.
   */
  public Mutex sink;

  public boolean value;

  public int result;

  public SinkContinuation(RenderGraph paramRenderGraph, Continuation paramContinuation2) {
    super(paramContinuation2);
    this.owner = paramRenderGraph;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    clearMaskPath = paramObject;
    // mark this call as a resumption of the suspended function
    result |= 0x80000000;
    RenderGraph renderGraph = owner;
    paramObject = renderGraph.clearDirty(this);
    return paramObject;
  }
}
