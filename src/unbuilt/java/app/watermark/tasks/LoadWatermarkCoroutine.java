/*
 * A one-argument suspend lambda that starts the watermark screen's loading: it takes the
 * fragment's watermark view model, launches a ViewModelJobCoroutine for it in that view model's
 * scope, then hands launchEvents a new Event wrapping Unit.
 */
package app.watermark.tasks;

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment;

import app.flow.observer.Event;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.removal.CoroutineLauncher;

import result.ResultKt;

import scopes.LifecycleScopes;

public final class LoadWatermarkCoroutine extends coroutines.SuspendLambda implements Function1 {
    public LoadWatermarkCoroutine(WatermarkFragment fragment,  Continuation2 completion) {
        super(1, completion);
        this.fragment = fragment;
    }

    public final WatermarkFragment fragment;


    @Override
    public final Object invoke(Object completion) {
        Continuation2 continuation = (Continuation2)completion;
        // Each call makes a new instance bound to the given continuation and runs it at once.
        return new LoadWatermarkCoroutine(this.fragment, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int defaultMode = WatermarkFragment.DEFAULT_MODE;
        RemoverViewModel vm = fragment.getWatermarkViewModel();
        // The launcher gets nulls for its two middle arguments and a final 3; the job is launched
        // before launchEvents is touched.
        CoroutineLauncher.launch(LifecycleScopes.viewModelScope(vm), null, null, new ViewModelJobCoroutine(vm, null), 3);
        vm.launchEvents.k(new Event(Unit.INSTANCE));
        return Unit.INSTANCE;
    }
}
