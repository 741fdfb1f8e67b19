package app.watermark.tasks;

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment;

import android.widget.Toast;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scope.CoroutineScope;

import coroutines.SuspendLambda;

/**
 * Suspend lambda that shows a short toast asking the user to select an object to remove.
 */
public final class ShowSelectToastCoroutine extends SuspendLambda implements Function2 {

    public ShowSelectToastCoroutine(WatermarkFragment fragment, Continuation2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    public final WatermarkFragment fragment;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowSelectToastCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ShowSelectToastCoroutine(fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while the fragment is attached.
        Toast.makeText(fragment.requireContext(), "Please select object to remove", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
