/*
 * Shows a short Toast that asks the user to select an object to remove, built with the fragment's
 * context. invoke gets a fresh instance from j and runs l on it.
 */
package app.editor.task;

import ai.prinolix.photoeditor.object.ui.ObjectFragment;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowToastLambda extends zm.j_2 implements Function2<yp.a0_2, xm.a_2, Object> {

    public final ObjectFragment fragment;

    public ShowToastLambda(ObjectFragment objectFragment, xm.a_2 continuation) {
        super(2, continuation);
        this.fragment = objectFragment;
    }

    @Override
    public final xm.a_2 j(Object obj, xm.a_2 continuation2) {
        return new ShowToastLambda(fragment, continuation2);
    }

    @Override
    public final Object l(Object obj) {
        ym.a_2 coroutineSingletons = ym.a_2.COROUTINE_SUSPENDED;
        tm.q_2.b(obj);
        // Toast.makeText needs a thread with a Looper, so this body must run on one, such as the
        // main thread. The 0 is Toast.LENGTH_SHORT.
        Toast.makeText(fragment.requireContext(), "Please select object to remove", 0).show();

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(yp.a0_2 coroutineScope, xm.a_2 continuation2) {
        xm.a_2 continuation = continuation2;
        return ((ShowToastLambda) j(coroutineScope, continuation)).l(Unit.INSTANCE);
    }
}
