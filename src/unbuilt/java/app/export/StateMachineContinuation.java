/*
 * Holds the state of a RemoverViewModel.process call across resumptions. l stores the value it was
 * resumed with in result, sets the high bit of label, and calls process again with a null second
 * argument and this object as its last argument.
 */
package app.export;

import app.image.DetectionState;
import zm.c_2;

public final class StateMachineContinuation extends c_2 {
    /**
     * viewModel, continuation, result and label are public and mutable.
     */
    public RemoverViewModel viewModel;
    public DetectionState continuation;
    public Object result;
    public int label;
    public final /* synthetic */ RemoverViewModel viewModel$local;

    public StateMachineContinuation(RemoverViewModel removerViewModel, xm.a_2 completion) {
        super(completion);
        this.viewModel$local = removerViewModel;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // high bit marks a resumption after suspension
        this.label |= Integer.MIN_VALUE;
        return RemoverViewModel.process(this.viewModel$local, null, this);
    }
}
