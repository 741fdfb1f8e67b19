/*
 * A Function1 that, when run, passes a new BackgroundTaskContinuation for the view model to n9_2.o
 * together with kb.j_2.b(viewModel) and m0_2.b, and then passes Boolean.TRUE to isLoading's k.
 * invoke creates a fresh instance bound to its argument and runs l with Unit.
 */
package app.export;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.removal.n9_2;
import yp.m0_2;
import zm.j_2;

public final /* synthetic */ class HomeLoadContinuation extends j_2 implements Function1 {
    public final /* synthetic */ RemoverViewModel viewModel;

    public HomeLoadContinuation(RemoverViewModel removerViewModel, xm.a_2 completion) {
        super(1, completion);
        this.viewModel = removerViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        HomeLoadContinuation continuation = new HomeLoadContinuation(this.viewModel, (xm.a_2) obj);
        Unit unit = Unit.INSTANCE;
        return continuation.l(unit);
    }

    @Override
    public final Object l(Object obj) {
        tm.q_2.b(obj);
        RemoverViewModel viewModel = this.viewModel;
        // The BackgroundTaskContinuation is created with a null completion, and this call happens
        // before the isLoading update below.
        n9_2.o(kb.j_2.b(viewModel), m0_2.b, null, new BackgroundTaskContinuation(viewModel, null), 2);
        viewModel.isLoading.k(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
