/*
 * Coroutine body that saves a scaled copy of a bitmap through EditorViewModel and stores the
 * outcome in the view model's maskPath. It has no suspension point, so one invokeSuspend call runs
 * the whole body.
 */
package app.clone;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BitmapUpdater extends SuspendLambda implements Function2 {
  public final Bitmap bitmap;

  public final EditorViewModel owner;

  public BitmapUpdater(EditorViewModel paramEditorViewModel, Bitmap paramBitmap, Continuation paramContinuation2) {
    super(2, paramContinuation2);
    this.owner = paramEditorViewModel;
    this.bitmap = paramBitmap;
  }

  @Override
  public final Object invoke(Object paramObject1, Object paramObject2) {
    // Builds a new instance for this call and runs it at once with Unit as the first result.
    return ((BitmapUpdater)create(paramObject1, (Continuation)paramObject2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object paramObject, Continuation paramContinuation2) {
    // The incoming receiver is ignored; only the view model, the bitmap and the new continuation
    // are carried over.
    BitmapUpdater BitmapUpdater = new BitmapUpdater(owner, bitmap, paramContinuation2);
    return BitmapUpdater;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    // Rethrows if the value passed in is a failure result, so a failed start never writes
    // maskPath.
    ResultKt.throwOnFailure(paramObject);
    Bitmap bitmap = this.bitmap;
    EditorViewModel viewModel = owner;
    // maskPath is replaced even if it already held a value.
    viewModel.maskPath = EditorViewModel.saveScaledBitmap(viewModel, bitmap);
    return Unit.INSTANCE;
  }
}
