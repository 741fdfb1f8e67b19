/*
 * Holds the saved state of RenderGraph.setEnabled while it is suspended. On each resumption it
 * stores the incoming value and calls setEnabled again with this same object, so the call
 * continues from the fields kept here.
 */
package app.color;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActiveSinkContinuation extends ContinuationImpl {
  public RenderGraph binding;

  public Mutex sink;

  public Object clearMaskPath;

  public final RenderGraph owner;

  public int result;

  public boolean state;

  public ActiveSinkContinuation(RenderGraph paramRenderGraph, Continuation paramContinuation2) {
    super(paramContinuation2);
    this.owner = paramRenderGraph;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    // The resumed value may wrap a failure; it is kept for the re-entered setEnabled to read.
    clearMaskPath = paramObject;
    // mark this call as a resumption of the suspended function
    result |= 0x80000000;
    RenderGraph renderGraph = owner;
    // The false argument is fixed here; the saved fields carry the rest.
    paramObject = renderGraph.setEnabled(false, this);
    return paramObject;
  }
}
