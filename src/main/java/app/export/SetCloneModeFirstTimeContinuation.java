/*
 * A one-argument suspend lambda that sets the tool mode to Clone and then stores false under
 * "clone_first_time" in the fragment's preferences. invoke makes a new instance bound to the
 * continuation it is given and runs the body at once with Unit. The body completes without
 * suspending.
 */
package app.export;

import ai.prinolix.photoeditor.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.rating.RatingPreferences;
import app.remover.model.ToolMode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetCloneModeFirstTimeContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final /* synthetic */ HomeFragment fragment;

    public SetCloneModeFirstTimeContinuation(HomeFragment homeFragment, Continuation completion) {
        super(1, completion);
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SetCloneModeFirstTimeContinuation continuation = new SetCloneModeFirstTimeContinuation(this.fragment, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        return continuation.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        int defaultIndex = HomeFragment.DEFAULT_INDEX;
        HomeFragment fragment = this.fragment;
        // The mode changes first, so an exception from the preferences edit below still leaves
        // Clone selected.
        fragment.getHomeViewModel().setToolMode(ToolMode.Clone);
        RatingPreferences preferences = fragment.getPreferenceManager();
        // apply() makes the change visible in memory immediately and writes it to disk in the
        // background, so later reads of "clone_first_time" return false.
        preferences.getPreferences().edit().putBoolean("clone_first_time", false).apply();
        return Unit.INSTANCE;
    }
}
