/*
 * One-argument task bound to an ObjectFragment. invoke takes a continuation, builds a new instance
 * around it and runs l. l fetches the fragment's view model, starts ApplyBitmapCoroutine through
 * xf.n9_2.o, and then passes a new Event wrapping Unit.INSTANCE to objectCountState.
 */
package app.editor.task;

import ai.prinolix.photoeditor.object.ui.ObjectFragment;

import app.flow.observer.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LaunchResetLambda extends zm.j_2 implements Function1 {

    public final ObjectFragment fragment;

    public LaunchResetLambda(ObjectFragment objectFragment, xm.a_2 continuation) {
        super(1, continuation);
        this.fragment = objectFragment;
    }

    @Override
    public final Object l(Object obj) {
        ym.a_2 coroutineSingletons = ym.a_2.COROUTINE_SUSPENDED;
        tm.q_2.b(obj);

        int tag = ObjectFragment.classFlags;

        GalnoRioViewModel viewModel = fragment.viewModel();

        // launch the bitmap job in the view model's scope
        xf.n9_2.o(kb.j_2.b(viewModel), null, null, new ApplyBitmapCoroutine(viewModel, null), 3);
        viewModel.objectCountState.k(new Event(Unit.INSTANCE));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not an xm.a_2 makes this cast throw ClassCastException.
        xm.a_2 continuation = (xm.a_2) obj;
        return new LaunchResetLambda(fragment, continuation).l(Unit.INSTANCE);
    }
}
