/*
 * A two-argument suspend lambda that, when run, asks the view model to show its warning dialog
 * with HomeAction.ForceNavigateBack; it has the same effect as ForceNavigateBackCoroutine.
 */
package app.watermark.tasks;

import app.remover.model.HomeAction;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scope.CoroutineScope;

import coroutines.SuspendLambda;

public final class ForceBackCoroutine extends SuspendLambda implements Function2 {
    public ForceBackCoroutine(RemoverViewModel viewModel, Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    public final RemoverViewModel viewModel;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance via create, bound to the given continuation, and runs its body
        // at once.
        return ((ForceBackCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ForceBackCoroutine(viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // This is the only call made on the view model in each run.
        viewModel.showWarningDialog(HomeAction.ForceNavigateBack);
        return Unit.INSTANCE;
    }
}
