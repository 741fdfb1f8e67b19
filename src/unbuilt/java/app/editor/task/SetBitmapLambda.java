/*
 * Captures a view model and a Bitmap. On invoke, j copies both into a new instance, and l then
 * stores the path returned by GalnoRioViewModel.saveScaledBitmap in the view model's maskPath.
 */
package app.editor.task;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetBitmapLambda extends zm.j_2 implements Function2<yp.a0_2, xm.a_2, Object> {

    public final Bitmap bitmap;
    public final GalnoRioViewModel viewModel;

    public SetBitmapLambda(GalnoRioViewModel galnoRioViewModel, Bitmap obj, xm.a_2 continuation) {
        super(2, continuation);
        this.viewModel = galnoRioViewModel;
        this.bitmap = obj;
    }

    @Override
    public Object invoke(yp.a0_2 coroutineScope, xm.a_2 continuation) {
        return ((SetBitmapLambda) j(coroutineScope, continuation)).l(Unit.INSTANCE);
    }

    @Override
    public final xm.a_2 j(Object obj, xm.a_2 continuation) {
        // Both captured values are reused unchanged; the obj argument plays no part.
        return new SetBitmapLambda(viewModel, bitmap, continuation);
    }

    @Override
    public final Object l(Object obj) {
        ym.a_2 coroutineSingletons = ym.a_2.COROUTINE_SUSPENDED;
        tm.q_2.b(obj);
        GalnoRioViewModel galnoRioViewModel = viewModel;
        Bitmap bitmap = this.bitmap;
        // Each run overwrites maskPath, so after several runs the last bitmap processed decides
        // the value.
        galnoRioViewModel.maskPath = GalnoRioViewModel.saveScaledBitmap(galnoRioViewModel, bitmap);
        return Unit.INSTANCE;
    }
}
