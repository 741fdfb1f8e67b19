/*
 * Shows a short toast asking the user to select an object to remove, using the fragment's context.
 * It can start as a two-argument suspend lambda through invoke(scope, completion), which creates a
 * fresh instance first, or inside a caller's coroutine through invoke(scope), which runs this
 * instance directly.
 */
package app.watermark.tasks;

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment;

import android.widget.Toast;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowSelectToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public ShowSelectToastCoroutine(WatermarkFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    public final WatermarkFragment fragment;

    /**
     * For callers that run the toast directly inside their own coroutine.
     */
    public ShowSelectToastCoroutine(WatermarkFragment fragment) {
        // Leaves completion null, so this instance is meant for the one-argument invoke rather
        // than for create.
        this(fragment, null);
    }

    /**
     * Runs the toast in the caller's coroutine, given as its scope.
     */
    public final Object invoke(Object scope) {
        // The scope is not read; the body runs straight away on this instance.
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowSelectToastCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowSelectToastCoroutine(fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // requireContext throws IllegalStateException if the fragment is not attached to a context
        // at this point.
        Toast.makeText(fragment.requireContext(), "Please select object to remove", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
