/*
 * Holds a GalnoRioViewModel. When invoked with a scope and a continuation, it builds a copy of
 * itself through j and runs l on that copy, which hands errorState a new Event wrapping
 * Unit.INSTANCE.
 */
package app.editor.task;

import app.flow.observer.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmitUnitOnceLambda extends zm.j_2 implements Function2<yp.a0_2, xm.a_2, Object> {

    public final GalnoRioViewModel viewModel;

    public EmitUnitOnceLambda(GalnoRioViewModel galnoRioViewModel, xm.a_2 continuation) {
        super(2, continuation);
        this.viewModel = galnoRioViewModel;
    }

    @Override
    public final xm.a_2 j(Object obj, xm.a_2 continuation) {
        return new EmitUnitOnceLambda(this.viewModel, continuation);
    }

    @Override
    public final Object l(Object obj) {
        ym.a_2 coroutineSingletons = ym.a_2.COROUTINE_SUSPENDED;
        tm.q_2.b(obj);
        // A new Event is created on each run, so no two runs share one Event object.
        this.viewModel.errorState.k(new Event(Unit.INSTANCE));
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(yp.a0_2 coroutineScope, xm.a_2 continuation) {
        return ((EmitUnitOnceLambda) j(coroutineScope, continuation)).l(Unit.INSTANCE);
    }
}
