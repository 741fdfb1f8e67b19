package app.watermark.tasks;

import app.flow.observer.Event;

import app.remover.model.HomeAction;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import result.ResultKt;

/**
 * One-argument suspend lambda. It maps the captured action and the view model's busy state to an
 * Event on actionEvents.
 */
public final class HandleActionCoroutine extends coroutines.SuspendLambda implements Function1 {

    public final HomeAction action;

    public final RemoverViewModel viewModel;

    public HandleActionCoroutine(HomeAction action, RemoverViewModel viewModel,  Continuation2 completion) {
        super(1, completion);
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object completion) {
        Continuation2 continuation = (Continuation2)completion;
        // Builds a new instance on each call, so the same captured action can be run again.
        return (new HandleActionCoroutine(this.action,  this.viewModel, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Only ShowWarningDialog while busy is passed through unchanged. Every other case emits
        // ForceNavigateBack.
        if (this.action == HomeAction.ShowWarningDialog && viewModel.isBusy()) {
            this.viewModel.actionEvents.k(new Event(HomeAction.ShowWarningDialog));
        } else if (this.action == HomeAction.ShowWarningDialog && viewModel.isBusy()) {
            this.viewModel.actionEvents.k(new Event(HomeAction.ForceNavigateBack));
        } else {
            this.viewModel.actionEvents.k(new Event(HomeAction.ForceNavigateBack));
        }


        return Unit.INSTANCE;
    }
}
