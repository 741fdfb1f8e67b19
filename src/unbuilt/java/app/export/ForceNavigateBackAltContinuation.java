/*
 * A Function2 that reports HomeAction.ForceNavigateBack to the view model's onWarningShown. invoke
 * casts its first argument to yp.a0_2 and its second to xm.a_2, uses j to get a new instance bound
 * to the second, and runs l on it with Unit.
 */
package app.export;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.remover.model.HomeAction;
import zm.j_2;

public final /* synthetic */ class ForceNavigateBackAltContinuation extends j_2 implements Function2 {
    public final /* synthetic */ RemoverViewModel viewModel;

    public ForceNavigateBackAltContinuation(RemoverViewModel removerViewModel, xm.a_2 completion) {
        super(2, completion);
        this.viewModel = removerViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ForceNavigateBackAltContinuation) j((yp.a0_2) obj, (xm.a_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final xm.a_2 j(Object obj, xm.a_2 continuation2) {
        return new ForceNavigateBackAltContinuation(this.viewModel, continuation2);
    }

    @Override
    public final Object l(Object obj) {
        tm.q_2.b(obj);
        // l returns Unit after this call and does not wait on anything.
        this.viewModel.onWarningShown(HomeAction.ForceNavigateBack);
        return Unit.INSTANCE;
    }
}
