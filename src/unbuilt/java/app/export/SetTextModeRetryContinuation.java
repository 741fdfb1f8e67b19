package app.export;

import ai.prinolix.photoeditor.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.remover.model.ToolMode;
import zm.j_2;

/**
 * Same effect as the text-mode block: each run sets the TEXT tool on the fragment's home view
 * model and returns Unit.
 */
public final class SetTextModeRetryContinuation extends j_2 implements Function1 {
    public final /* synthetic */ HomeFragment fragment;

    public SetTextModeRetryContinuation(HomeFragment homeFragment, xm.a_2 completion) {
        super(1, completion);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A new instance is made per call, sharing only the fragment reference with this one.
        SetTextModeRetryContinuation continuation = new SetTextModeRetryContinuation(this.fragment, (xm.a_2) obj);
        Unit unit = Unit.INSTANCE;
        return continuation.l(unit);
    }

    @Override
    public final Object l(Object obj) {
        tm.q_2.b(obj);
        int defaultIndex = HomeFragment.DEFAULT_INDEX;
        this.fragment.getHomeViewModel().setToolMode(ToolMode.TEXT);
        return Unit.INSTANCE;
    }
}
