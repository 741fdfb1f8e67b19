/*
 * Task bound to a GalnoRioViewModel whose body asks the view model to show a warning if needed for
 * HomeAction.ForceNavigateBack. invoke gets a fresh instance from j and runs l on it with
 * Unit.INSTANCE.
 */
package app.editor.task;

import app.remover.model.HomeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigateBackLambda extends zm.j_2 implements Function2<yp.a0_2, xm.a_2, Object> {

    public final GalnoRioViewModel viewModel;

    public NavigateBackLambda(GalnoRioViewModel galnoRioViewModel, xm.a_2 continuation) {
        super(2, continuation);
        this.viewModel = galnoRioViewModel;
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
    public final xm.a_2 j(Object obj, xm.a_2 continuation) {
        // Only the view model is carried over and the incoming obj is ignored, so every copy
        // behaves the same.
        return new NavigateBackLambda(this.viewModel, continuation);
    }

    @Override
    public Object invoke(yp.a0_2 coroutineScope, xm.a_2 continuation) {
        return ((NavigateBackLambda) j(coroutineScope, continuation)).l(Unit.INSTANCE);
    }
}
