/*
 * A two-argument suspend lambda that carries one boolean flag and, when run, only checks the
 * incoming result before completing with Unit.
 */
package app.editor.core;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scope.CoroutineScope;

import coroutines.SuspendLambda;

public final class BooleanFlagCoroutine extends SuspendLambda implements Function2 {
    public BooleanFlagCoroutine(boolean disabled, Continuation2 completion) {
        super(2, completion);
        this.disabled = disabled;
    }

    public final boolean disabled;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance through create and runs it at once with Unit as input.
        return ((BooleanFlagCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // The flag is copied so the new instance holds the same value as this one.
        return new BooleanFlagCoroutine(disabled, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
