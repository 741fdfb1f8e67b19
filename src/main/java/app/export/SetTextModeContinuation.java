/*
 * A one-argument suspend lambda that puts the home view model's tool mode into TEXT. invoke
 * creates a new instance bound to the passed continuation and runs the body straight away with
 * Unit. The body never suspends, so Unit comes back to the caller directly.
 */
package app.export;

import ai.prinolix.photoeditor.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.remover.model.ToolMode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetTextModeContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final /* synthetic */ HomeFragment fragment;

    public SetTextModeContinuation(HomeFragment homeFragment, Continuation completion) {
        super(1, completion);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SetTextModeContinuation continuation = new SetTextModeContinuation(this.fragment, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        return continuation.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value is a failure, it is rethrown here and the mode stays as it was.
        kotlin.ResultKt.throwOnFailure(obj);
        int defaultIndex = HomeFragment.DEFAULT_INDEX;
        this.fragment.getHomeViewModel().setToolMode(ToolMode.TEXT);
        return Unit.INSTANCE;
    }
}
