/*
 * Resumption hook for GalnoRioViewModel.handleEvent. l records the incoming result, flags
 * stateFlags, and calls handleEvent again with this object as its last argument.
 */
package app.editor.task;

import app.image.DetectionState;

public final class ViewModelContinuation extends zm.c_2 {
    public DetectionState dataSource;

    public Object result;
    public int stateFlags;

    public GalnoRioViewModel currentViewModel;
    public final GalnoRioViewModel viewModel;

    public ViewModelContinuation(GalnoRioViewModel galnoRioViewModel, xm.a_2 continuation) {
        super(continuation);
        this.viewModel = galnoRioViewModel;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // high bit marks that the suspended call is being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        // For example, stateFlags 1 becomes 0x80000001, a negative int, before handleEvent
        // receives this object.
        Object handleEvent = GalnoRioViewModel.handleEvent( this.viewModel, null, this);
        return handleEvent;
    }
}
