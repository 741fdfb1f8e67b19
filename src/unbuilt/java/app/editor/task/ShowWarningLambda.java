/*
 * One-argument task bound to an ObjectFragment. invoke casts its argument to a continuation,
 * builds a new instance and runs l. l asks the fragment's view model to show a warning if needed
 * for HomeAction.ShowWarningDialog.
 */
package app.editor.task;

import ai.prinolix.photoeditor.object.ui.ObjectFragment;

import app.remover.model.HomeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowWarningLambda extends zm.j_2 implements Function1 {

    public final ObjectFragment fragment;

    public ShowWarningLambda(ObjectFragment objectFragment, xm.a_2 continuation) {
        super(1, continuation);
        this.fragment = objectFragment;
    }

    @Override
    public final Object l(Object obj) {
        ym.a_2 coroutineSingletons = ym.a_2.COROUTINE_SUSPENDED;
        tm.q_2.b(obj);
        int tag = ObjectFragment.classFlags;
        // The view model is fetched on every run rather than stored, so each run uses what the
        // fragment returns at that moment.
        GalnoRioViewModel viewModel = fragment.viewModel();
        viewModel.showWarningIfNeeded(HomeAction.ShowWarningDialog);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        xm.a_2 continuation = (xm.a_2) obj;
        return new ShowWarningLambda(this.fragment, continuation).l(Unit.INSTANCE);
    }
}
