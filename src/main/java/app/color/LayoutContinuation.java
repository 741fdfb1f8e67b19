/*
 * Holds the saved state of RenderGraph.drawQuad across suspensions: three FloatBuffers, an
 * iterator and a RenderGraph. Unlike its sibling continuations, this one keeps the resumed value
 * in result and the state flag in label.
 */
package app.color;

import java.nio.FloatBuffer;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutContinuation extends ContinuationImpl {
  public FloatBuffer action;

  public Iterator addAction;

  public RenderGraph binding;

  public FloatBuffer graphics2D;

  public final RenderGraph owner;

  public Object result;

  public FloatBuffer state;

  /**
   * State label for drawQuad; its top bit is the resumption flag set below.
   */
  public int label;

  public LayoutContinuation(RenderGraph paramRenderGraph, Continuation paramContinuation2) {
    super(paramContinuation2);
    this.owner = paramRenderGraph;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    result = paramObject;
    // mark this call as a resumption of the suspended function
    label |= 0x80000000;
    RenderGraph renderGraph = owner;
    // All three data arguments are null here; drawQuad takes them from the buffers saved in this
    // continuation.
    paramObject = renderGraph.drawQuad(null, null, null, this);
    return paramObject;
  }
}
