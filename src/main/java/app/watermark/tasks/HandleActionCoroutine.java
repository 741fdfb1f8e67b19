/*
 * Turns a close request into an action event: when run, it posts a CloseAction, wrapped in an
 * Event, to the view model's action events. The warning dialog is posted only for a
 * ShowWarningDialog request while the view model reports busy; every other case posts
 * ForceNavigateBack.
 */
package app.watermark.tasks;

import app.flow.observer.Event;

import ai.prinolix.photoeditor.remove.ui.model.CloseAction;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.ResultKt;

public final class HandleActionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {

    public final CloseAction action;

    public final RemoverViewModel viewModel;

    /**
     * The 1 given to SuspendLambda is its arity; action and view model are kept so invoke can copy
     * them into a fresh instance.
     */
    public HandleActionCoroutine(CloseAction action, RemoverViewModel viewModel,  Continuation completion) {
        super(1, completion);
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object completion) {
        Continuation continuation = (Continuation)completion;
        // Each call builds a new instance bound to the given continuation and runs its body at
        // once, returning Unit.
        return (new HandleActionCoroutine(this.action,  this.viewModel, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (this.action == CloseAction.ShowWarningDialog && viewModel.isBusy()) {
            this.viewModel.getActionEvents().setValue(new Event(CloseAction.ShowWarningDialog));
        } else if (this.action == CloseAction.ShowWarningDialog && viewModel.isBusy()) {
            this.viewModel.getActionEvents().setValue(new Event(CloseAction.ForceNavigateBack));
        } else {
            // For example, ShowWarningDialog with an idle view model, or any other action whatever
            // the busy state, ends here.
            this.viewModel.getActionEvents().setValue(new Event(CloseAction.ForceNavigateBack));
        }


        return Unit.INSTANCE;
    }
}
