package app.export;

import ai.prinolix.photoeditor.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.remover.model.HomeAction;
import zm.j_2;

/**
 * Sends the ShowWarningDialog action instead of changing the tool mode. Each run sends it again,
 * so duplicate runs send duplicate actions.
 */
public final class ShowWarningDialogContinuation extends j_2 implements Function1 {
    public final /* synthetic */ HomeFragment fragment;

    public ShowWarningDialogContinuation(HomeFragment homeFragment, xm.a_2 completion) {
        super(1, completion);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A new instance per call keeps runs independent; only the fragment reference is shared.
        ShowWarningDialogContinuation continuation = new ShowWarningDialogContinuation(this.fragment, (xm.a_2) obj);
        Unit unit = Unit.INSTANCE;
        return continuation.l(unit);
    }

    @Override
    public final Object l(Object obj) {
        tm.q_2.b(obj);
        int defaultIndex = HomeFragment.DEFAULT_INDEX;
        this.fragment.getHomeViewModel().sendAction(HomeAction.ShowWarningDialog);
        return Unit.INSTANCE;
    }
}
