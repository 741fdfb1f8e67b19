/*
 * Decides which HomeAction to publish on the view model's progressState for a requested action.
 * invoke takes a continuation, builds a new instance carrying the same action and view model, and
 * runs l.
 */
package app.editor.task;

import app.flow.observer.Event;
import app.remover.model.HomeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowDialogLambda extends zm.j_2 implements Function1 {

    public final HomeAction action;
    public final GalnoRioViewModel viewModel;

    public ShowDialogLambda(HomeAction homeAction, GalnoRioViewModel galnoRioViewModel, xm.a_2 continuation) {
        super(1, continuation);
        this.action = homeAction;
        this.viewModel = galnoRioViewModel;
    }

    @Override
    public final Object l(Object obj) {
        GalnoRioViewModel galnoRioViewModel;
        ym.a_2 coroutineSingletons = ym.a_2.COROUTINE_SUSPENDED;
        tm.q_2.b(obj);
        boolean showWarning = false;
        // isProcessingBlocked is called only when the action is ShowWarningDialog, because &&
        // skips it otherwise.
        if (this.action == HomeAction.ShowWarningDialog && this.viewModel.isProcessingBlocked()) {
            showWarning = true;
        }
        galnoRioViewModel = this.viewModel;

        // Example: ShowWarningDialog with processing blocked publishes ShowWarningDialog.
        // ShowWarningDialog while not blocked, or any other action, publishes ForceNavigateBack.
        if (showWarning) {
            galnoRioViewModel.progressState.k(new Event(HomeAction.ShowWarningDialog));
        } else if (action == HomeAction.ShowWarningDialog && viewModel.isProcessingBlocked()) {
            viewModel.progressState.k(new Event(HomeAction.ForceNavigateBack));
        } else {
            viewModel.progressState.k(new Event(HomeAction.ForceNavigateBack));
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        xm.a_2 continuation = (xm.a_2) obj;
        return new ShowDialogLambda(action, viewModel, continuation).l(Unit.INSTANCE);
    }
}
