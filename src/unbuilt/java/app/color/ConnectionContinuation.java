/*
 * Holds the saved state of RenderGraph.applyInput across suspensions: node id, two index holders,
 * an iterator, a flag, an int and several loose objects. Resuming stores the incoming value and
 * calls applyInput again with fixed arguments and this object.
 */
package app.color;

import java.util.Iterator;

import graph.NodeId;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import refs.IndexHolder;

public final class ConnectionContinuation extends ContinuationImpl {
  public Object clearMaskPath;

  public NodeId composer;

  public Object entry;

  public IndexHolder graphics2D;

  public Object invalidate;

  public boolean enabled;

  /**
   * Iterator kept across a suspension so a loop over entries can continue where it stopped.
   */
  public Iterator iterator;

  public Object key;

  public IndexHolder pendingHolder;

  public final RenderGraph owner;

  public int result;

  public int value;

  public ConnectionContinuation(RenderGraph paramRenderGraph, Continuation paramContinuation2) {
    super(paramContinuation2);
    this.owner = paramRenderGraph;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    clearMaskPath = paramObject;
    // mark this call as a resumption of the suspended function
    result |= 0x80000000;
    RenderGraph renderGraph = owner;
    // The 0, null and false arguments are fixed; the real values come from the fields saved in
    // this continuation.
    paramObject = renderGraph.applyInput(0, null, false, this);
    return paramObject;
  }
}
