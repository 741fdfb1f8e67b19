/*
 * Holds the saved state of RenderGraph.processFrame across suspensions, including a BaseDimensions
 * value and an iterator. Resuming records the incoming value and re-enters processFrame with this
 * object.
 */
package app.color;

import java.util.Iterator;

import geometry.BaseDimensions;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EdgeContinuation extends ContinuationImpl {
  public RenderGraph binding;

  public Object clearMaskPath;

  public BaseDimensions compose;

  /**
   * Iterator kept across a suspension so a loop can continue where it stopped.
   */
  public Iterator composer;

  public final RenderGraph owner;

  public int result;

  public EdgeContinuation(RenderGraph paramRenderGraph, Continuation paramContinuation2) {
    super(paramContinuation2);
    this.owner = paramRenderGraph;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    clearMaskPath = paramObject;
    // mark this call as a resumption of the suspended function
    result |= 0x80000000;
    RenderGraph renderGraph = owner;
    // Passing this continuation instead of a new one lets processFrame reuse the state saved in
    // these fields.
    paramObject = renderGraph.processFrame(null, this);
    return paramObject;
  }
}
