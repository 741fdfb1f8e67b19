/*
 * Runs, as a two-argument suspend lambda, one step of mask handling: the bitmap it was built with
 * goes to the view model's saveScaledBitmap, and the returned value becomes the view model's mask
 * path. invoke goes through create, so each run gets its own instance tied to the caller's
 * continuation.
 */
package app.watermark.tasks;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ProcessBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ProcessBitmapCoroutine(RemoverViewModel viewModel, Bitmap maskBitmap, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        // The bitmap is held until invokeSuspend runs; create passes the same reference on to each
        // new instance.
        this.bitmap = maskBitmap;
    }

    public final RemoverViewModel viewModel;
    public final Bitmap bitmap;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ProcessBitmapCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ProcessBitmapCoroutine(viewModel, bitmap, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Bitmap bitmap = this.bitmap;
        viewModel.setMaskPath(viewModel.saveScaledBitmap(bitmap));
        return Unit.INSTANCE;
    }
}
