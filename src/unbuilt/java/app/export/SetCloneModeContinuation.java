package app.export;

import ai.prinolix.photoeditor.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.remover.model.ToolMode;
import zm.j_2;

/**
 * Switches the home view model to the Clone tool without touching "clone_first_time", so repeated
 * runs leave preferences alone.
 */
public final class SetCloneModeContinuation extends j_2 implements Function1 {
    public final /* synthetic */ HomeFragment fragment;

    public SetCloneModeContinuation(HomeFragment homeFragment, xm.a_2 completion) {
        super(1, completion);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each call builds a fresh instance bound to the passed completion, sharing only the
        // fragment.
        SetCloneModeContinuation continuation = new SetCloneModeContinuation(this.fragment, (xm.a_2) obj);
        Unit unit = Unit.INSTANCE;
        return continuation.l(unit);
    }

    @Override
    public final Object l(Object obj) {
        tm.q_2.b(obj);
        int defaultIndex = HomeFragment.DEFAULT_INDEX;
        this.fragment.getHomeViewModel().setToolMode(ToolMode.Clone);
        return Unit.INSTANCE;
    }
}
