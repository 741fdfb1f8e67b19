/*
 * Holds a GalnoRioViewModel. On invoke, it makes a copy through j and runs l, which calls
 * showWarningIfNeeded with HomeAction.ForceNavigateBack on that view model.
 */
package app.editor.task;

import app.remover.model.HomeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigateBackOnceLambda extends zm.j_2 implements Function2<yp.a0_2, xm.a_2, Object> {

    public final GalnoRioViewModel viewModel;

    public NavigateBackOnceLambda(GalnoRioViewModel galnoRioViewModel, xm.a_2 continuation) {
        super(2, continuation);
        this.viewModel = galnoRioViewModel;
    }

    @Override
    public final xm.a_2 j(Object obj, xm.a_2 continuation) {
        return new NavigateBackOnceLambda(this.viewModel, continuation);
    }

    @Override
    public final Object l(Object obj) {
        ym.a_2 coroutineSingletons = ym.a_2.COROUTINE_SUSPENDED;
        tm.q_2.b(obj);
        HomeAction action = HomeAction.ForceNavigateBack;
        viewModel.showWarningIfNeeded(action);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(yp.a0_2 coroutineScope, xm.a_2 continuation) {
        // Each invoke runs on a new instance, so repeated calls each trigger one more
        // showWarningIfNeeded call.
        return ((NavigateBackOnceLambda) j(coroutineScope, continuation)).l(Unit.INSTANCE);
    }
}
