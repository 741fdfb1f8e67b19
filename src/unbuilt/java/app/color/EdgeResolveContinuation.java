/*
 * Holds the saved state of RenderGraph.evaluate across suspensions, including a FlowCol, a
 * ChangeFlag, two index holders, a node id, an iterator and a step counter. Resuming stores the
 * incoming value and re-enters evaluate with this object.
 */
package app.color;

import java.util.Iterator;

import circuit.FlowCol;
import graph.NodeId;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import refs.ChangeFlag;
import refs.IndexHolder;

public final class EdgeResolveContinuation extends ContinuationImpl {
  public Object state;

  public FlowCol binding;

  public ChangeFlag flag;

  public IndexHolder composer;

  public Iterator iterator;

  public NodeId nodeId;

  public IndexHolder holder;

  /**
   * Step counter kept while evaluate is suspended.
   */
  public int step;

  public Object clearMaskPath;

  /**
   * State label for evaluate; the resumption flag is set on this field, not on step.
   */
  public int label;

  public final RenderGraph owner;

  public EdgeResolveContinuation(RenderGraph paramRenderGraph, Continuation paramContinuation2) {
    super(paramContinuation2);
    owner = paramRenderGraph;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    clearMaskPath = paramObject;
    // mark this call as a resumption of the suspended function
    label |= 0x80000000;
    RenderGraph renderGraph = owner;
    // The 0 argument is fixed; evaluate takes its values from the fields saved in this
    // continuation.
    paramObject = renderGraph.evaluate(0, this);
    return paramObject;
  }
}
