package app.export;

import ai.prinolix.photoeditor.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.rating.RatingPreferences;
import app.remover.model.ToolMode;
import zm.j_2;

/**
 * Switches to the Clone tool and then stores false under "clone_first_time", marking the
 * first-time path as done.
 */
public final class SetCloneModeFirstTimeContinuation extends j_2 implements Function1 {
    public final /* synthetic */ HomeFragment fragment;

    public SetCloneModeFirstTimeContinuation(HomeFragment homeFragment, xm.a_2 completion) {
        super(1, completion);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SetCloneModeFirstTimeContinuation continuation = new SetCloneModeFirstTimeContinuation(this.fragment, (xm.a_2) obj);
        Unit unit = Unit.INSTANCE;
        return continuation.l(unit);
    }

    @Override
    public final Object l(Object obj) {
        tm.q_2.b(obj);
        int defaultIndex = HomeFragment.DEFAULT_INDEX;
        HomeFragment fragment = this.fragment;
        // Order matters: if setting the mode throws, the flag is not written and the first-time
        // path can run again.
        fragment.getHomeViewModel().setToolMode(ToolMode.Clone);
        RatingPreferences preferences = fragment.getPreferenceManager();
        // The key must match wherever the flag is read; any other spelling writes a separate
        // entry.
        yp.c0_2.h("clone_first_time", Boolean.FALSE, preferences.storage);
        return Unit.INSTANCE;
    }
}
