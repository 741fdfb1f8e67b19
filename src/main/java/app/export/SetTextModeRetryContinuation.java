/*
 * A one-argument suspend lambda whose body, like SetTextModeContinuation's, only sets the home
 * view model's tool mode to TEXT. invoke builds a fresh copy bound to the given continuation and
 * runs it at once with Unit. Because nothing suspends, Unit is returned directly.
 */
package app.export;

import ai.prinolix.photoeditor.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.remover.model.ToolMode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetTextModeRetryContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final /* synthetic */ HomeFragment fragment;

    public SetTextModeRetryContinuation(HomeFragment homeFragment, Continuation completion) {
        super(1, completion);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SetTextModeRetryContinuation continuation = new SetTextModeRetryContinuation(this.fragment, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        return continuation.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure in the resumed value is rethrown before the mode is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        int defaultIndex = HomeFragment.DEFAULT_INDEX;
        this.fragment.getHomeViewModel().setToolMode(ToolMode.TEXT);
        return Unit.INSTANCE;
    }
}
