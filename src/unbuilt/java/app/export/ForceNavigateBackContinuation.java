/*
 * A Function2 with the same body as ForceNavigateBackAltContinuation: l passes
 * HomeAction.ForceNavigateBack to the view model's onWarningShown. invoke casts its arguments to
 * yp.a0_2 and xm.a_2, obtains a fresh instance through j, and runs l on that instance with Unit.
 */
package app.export;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.remover.model.HomeAction;
import zm.j_2;

public final /* synthetic */ class ForceNavigateBackContinuation extends j_2 implements Function2 {
    public final /* synthetic */ RemoverViewModel viewModel;

    public ForceNavigateBackContinuation(RemoverViewModel removerViewModel, xm.a_2 completion) {
        super(2, completion);
        this.viewModel = removerViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ForceNavigateBackContinuation) j((yp.a0_2) obj, (xm.a_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final xm.a_2 j(Object obj, xm.a_2 continuation2) {
        return new ForceNavigateBackContinuation(this.viewModel, continuation2);
    }

    @Override
    public final Object l(Object obj) {
        tm.q_2.b(obj);
        this.viewModel.onWarningShown(HomeAction.ForceNavigateBack);
        return Unit.INSTANCE;
    }
}
