/*
 * A two-argument suspend lambda that, when run, hands eventsOne of the given ScreenEventBus a new
 * ObservableValue wrapping Unit, the same payload ScreenEventBus.emitUnit posts to that stream.
 */
package app.editor.core;

import app.state.ObservableValue;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scope.CoroutineScope;

import coroutines.SuspendLambda;

public final class EmitUnitCoroutine extends SuspendLambda implements Function2 {
    public EmitUnitCoroutine(ScreenEventBus events, Continuation2 completion) {
        super(2, completion);
        this.events = events;
    }

    public final ScreenEventBus events;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call goes through create, so every run has its own instance bound to the given
        // continuation.
        return ((EmitUnitCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new EmitUnitCoroutine(events, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A new wrapper is made per run, so each run delivers a distinct value.
        events.eventsOne.j(new ObservableValue(Unit.INSTANCE));
        return Unit.INSTANCE;
    }
}
