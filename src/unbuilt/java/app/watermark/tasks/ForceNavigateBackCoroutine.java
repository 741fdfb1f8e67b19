/*
 * A two-argument suspend lambda that, when run, passes HomeAction.ForceNavigateBack to the view
 * model's showWarningDialog; ForceBackCoroutine does exactly the same.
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

public final class ForceNavigateBackCoroutine extends SuspendLambda implements Function2 {
    /**
     * The 2 given to the superclass matches the two arguments of invoke, scope and continuation.
     */
    public ForceNavigateBackCoroutine(RemoverViewModel viewModel, Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    public final RemoverViewModel viewModel;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Casts the scope and continuation, creates a new instance and runs it straight away with
        // Unit.
        return ((ForceNavigateBackCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ForceNavigateBackCoroutine(viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        viewModel.showWarningDialog(HomeAction.ForceNavigateBack);
        return Unit.INSTANCE;
    }
}
