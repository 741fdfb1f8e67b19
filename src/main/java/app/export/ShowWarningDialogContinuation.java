/*
 * A one-argument suspend lambda that sends CloseAction.ShowWarningDialog to the home view model.
 * invoke builds a fresh copy bound to the given continuation and runs its body immediately with
 * Unit. The body does not suspend, so the action is sent before invoke returns.
 */
package app.export;

import ai.prinolix.photoeditor.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ai.prinolix.photoeditor.remove.ui.model.CloseAction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowWarningDialogContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final /* synthetic */ HomeFragment fragment;

    public ShowWarningDialogContinuation(HomeFragment homeFragment, Continuation completion) {
        super(1, completion);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ShowWarningDialogContinuation continuation = new ShowWarningDialogContinuation(this.fragment, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        return continuation.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resumed value, so no action is sent in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        int defaultIndex = HomeFragment.DEFAULT_INDEX;
        this.fragment.getHomeViewModel().sendAction(CloseAction.ShowWarningDialog);
        return Unit.INSTANCE;
    }
}
