package app.watermark.tasks;

import android.graphics.Bitmap;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scope.CoroutineScope;

import coroutines.SuspendLambda;

/**
 * Suspend lambda that saves the captured mask bitmap through the view model and records the
 * returned path in maskPath.
 */
public final class ProcessBitmapCoroutine extends SuspendLambda implements Function2 {
    public ProcessBitmapCoroutine(RemoverViewModel viewModel, Bitmap maskBitmap, Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.bitmap = maskBitmap;
    }

    public final RemoverViewModel viewModel;
    public final Bitmap bitmap;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ProcessBitmapCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ProcessBitmapCoroutine(viewModel, bitmap, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Bitmap bitmap = this.bitmap;
        // maskPath is overwritten on every run. It changes only after saveScaledBitmap returns
        // without throwing.
        viewModel.maskPath = RemoverViewModel.saveScaledBitmap(viewModel, bitmap);
        return Unit.INSTANCE;
    }
}
