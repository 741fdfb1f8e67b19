package app.export;

import ai.prinolix.photoeditor.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.remover.model.ToolMode;
import zm.j_2;

/**
 * One-argument block that switches the home view model to the TEXT tool. Invoke builds a fresh
 * instance per completion.
 */
public final class SetTextModeContinuation extends j_2 implements Function1 {
    public final /* synthetic */ HomeFragment fragment;

    public SetTextModeContinuation(HomeFragment homeFragment, xm.a_2 completion) {
        super(1, completion);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SetTextModeContinuation continuation = new SetTextModeContinuation(this.fragment, (xm.a_2) obj);
        Unit unit = Unit.INSTANCE;
        return continuation.l(unit);
    }

    @Override
    public final Object l(Object obj) {
        tm.q_2.b(obj);
        int defaultIndex = HomeFragment.DEFAULT_INDEX;
        // Only the tool mode changes here; no first-time preference is written, unlike the auto
        // and clone first-time blocks.
        this.fragment.getHomeViewModel().setToolMode(ToolMode.TEXT);
        return Unit.INSTANCE;
    }
}
