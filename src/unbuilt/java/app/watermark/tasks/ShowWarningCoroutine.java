/*
 * A one-argument suspend lambda that, when run, asks the fragment's watermark view model to show
 * its warning dialog with HomeAction.ShowWarningDialog.
 */
package app.watermark.tasks;

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment;

import app.remover.model.HomeAction;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import result.ResultKt;

public final class ShowWarningCoroutine extends coroutines.SuspendLambda implements Function1 {
    /**
     * The 1 given to the superclass matches invoke, which takes only a continuation.
     */
    public ShowWarningCoroutine(WatermarkFragment fragment,  Continuation2 completion) {
        super(1, completion);
        this.fragment = fragment;
    }

    public final WatermarkFragment fragment;

    @Override
    public final Object invoke(Object completion) {
        Continuation2 continuation = (Continuation2)completion;
        // Each call builds a new instance from this fragment and the given continuation, then runs
        // its body at once.
        return new ShowWarningCoroutine(this.fragment, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int defaultMode = WatermarkFragment.DEFAULT_MODE;
        fragment.getWatermarkViewModel().showWarningDialog(HomeAction.ShowWarningDialog);
        return Unit.INSTANCE;
    }
}
