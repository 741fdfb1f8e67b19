/*
 * Coroutine body that sets owner.brushStateData to a new Event wrapping Unit, the same work
 * CompletionEmitter does. It has no suspension point, so one invokeSuspend call completes it.
 */
package app.clone;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.flow.observer.Event;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResultEmitter extends SuspendLambda implements Function2 {
  public final EditorViewModel owner;

  public ResultEmitter(EditorViewModel paramEditorViewModel, Continuation paramContinuation2) {
    super(2, paramContinuation2);
    this.owner = paramEditorViewModel;
  }

  @Override
  public final Object invoke(Object paramObject1, Object paramObject2) {
    // Makes a new instance for each call and runs it right away with Unit as the first result.
    return ((ResultEmitter)create(paramObject1, (Continuation)paramObject2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object paramObject, Continuation paramContinuation2) {
    // Only the view model carries over; the receiver argument is dropped.
    return new ResultEmitter(owner, paramContinuation2);
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    // A failure passed in is rethrown before any event is sent.
    ResultKt.throwOnFailure(paramObject);
    Unit unit = Unit.INSTANCE;
    // Each run wraps a new Event, so repeated runs never set the same object.
    owner.brushStateData.setValue(new Event(unit));
    return unit;
  }
}
