/*
 * Holds the saved state of RenderGraph.flush across suspensions: a Mutex, an iterator and one more
 * object. Resuming stores the incoming value in clearMaskPath and calls flush again with this
 * object as its only argument.
 */
package app.color;

import java.util.Iterator;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
  /**
   * Mutex kept while flush is suspended, so the same lock can be released after it resumes.
   */
  public Mutex binding;

  public Object clearMaskPath;

  public Iterator compose;

  public final RenderGraph owner;

  public int result;

  public Object state;

  /**
   * Holds the saved state of RenderGraph.renderAsync across suspensions: a Mutex, an iterator and
   * one more object. Resuming stores the incoming value in clearMaskPath and calls renderAsync
   * again with this object as its only argument.
   */
  public FlowContinuation(RenderGraph paramRenderGraph, Continuation paramContinuation2) {
    super(paramContinuation2);
    this.owner = paramRenderGraph;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    clearMaskPath = paramObject;
    // mark this call as a resumption of the suspended function
    result |= 0x80000000;
    RenderGraph renderGraph = owner;
    paramObject = renderGraph.flush(this);
    return paramObject;
  }
}
