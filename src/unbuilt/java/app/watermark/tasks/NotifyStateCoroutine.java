/*
 * A two-argument suspend lambda that, when run, gives the view model's events a new Event wrapping
 * Unit; PostStateCoroutine does the same.
 */
package app.watermark.tasks;

import app.flow.observer.Event;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scope.CoroutineScope;

import coroutines.SuspendLambda;

public final class NotifyStateCoroutine extends SuspendLambda implements Function2 {
    public NotifyStateCoroutine(RemoverViewModel viewModel, Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    public final RemoverViewModel viewModel;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs through create, so each call has its own instance tied to the caller's
        // continuation.
        return ((NotifyStateCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new NotifyStateCoroutine(viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A fresh Event is built per run, so two runs never hand over the same object.
        viewModel.events.k(new Event(Unit.INSTANCE));
        return Unit.INSTANCE;
    }
}
