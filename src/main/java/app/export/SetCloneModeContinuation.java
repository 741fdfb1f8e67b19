/*
 * A one-argument suspend lambda that sets the home view model's tool mode to Clone. invoke creates
 * a fresh instance bound to the supplied continuation and immediately runs the body with Unit.
 * Since nothing inside suspends, Unit is returned straight to the caller.
 */
package app.export;

import ai.prinolix.photoeditor.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.remover.model.ToolMode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetCloneModeContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final /* synthetic */ HomeFragment fragment;

    public SetCloneModeContinuation(HomeFragment homeFragment, Continuation completion) {
        super(1, completion);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SetCloneModeContinuation continuation = new SetCloneModeContinuation(this.fragment, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        return continuation.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Any failure carried by the resumed value is rethrown here, and the mode is then left
        // unchanged.
        kotlin.ResultKt.throwOnFailure(obj);
        int defaultIndex = HomeFragment.DEFAULT_INDEX;
        this.fragment.getHomeViewModel().setToolMode(ToolMode.Clone);
        return Unit.INSTANCE;
    }
}
