/*
 * Turns the view model's redoPaths into a list of InstanceBounds and publishes that list on
 * warningState inside a fresh Event. invoke gets a new instance from j and runs l on it.
 */
package app.editor.task;

import app.bounds.InstanceBounds;
import app.flow.observer.Event;
import app.segmentation.SegmentedModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapLayersLambda extends zm.j_2 implements Function2<yp.a0_2, xm.a_2, Object> {

    public final GalnoRioViewModel viewModel;

    public MapLayersLambda(GalnoRioViewModel galnoRioViewModel, xm.a_2 continuation) {
        super(2, continuation);
        this.viewModel = galnoRioViewModel;
    }

    @Override
    public final Object l(Object result) {
        ym.a_2 coroutineSingletons = ym.a_2.COROUTINE_SUSPENDED;
        tm.q_2.b(result);
        ArrayList redoPaths = this.viewModel.redoPaths;
        // A new list is built on each run, so the published Event never aliases redoPaths; an
        // empty redoPaths still publishes an empty list.
        ArrayList boundsList = new ArrayList();

        for (Object element : redoPaths) {

            // Every element must be a SegmentedModel or the cast throws ClassCastException. Order
            // is kept, so models numbered 3 then 7 yield bounds for 3 then 7.
            SegmentedModel it = (SegmentedModel) element;
            boundsList.add(new InstanceBounds(it.instanceNumber, it.boundingBox));
        }

        this.viewModel.warningState.j(new Event(boundsList));
        return Unit.INSTANCE;
    }

    @Override
    public final xm.a_2 j(Object value, xm.a_2 continuation) {
        return new MapLayersLambda(this.viewModel, continuation);
    }

    @Override
    public Object invoke(yp.a0_2 coroutineScope, xm.a_2 continuation) {
        return ((MapLayersLambda) j(coroutineScope, continuation)).l(Unit.INSTANCE);
    }
}
