/*
 * A continuation frame that re-enters RemoverViewModel.handleEvent for its owner whenever it is
 * resumed.
 */
package app.watermark.tasks;

import app.image.DetectionState;

import continuation.Continuation2;

import coroutines.BaseModule;

public final class ViewModelResumeState  extends  BaseModule{
    public RemoverViewModel viewModel;
    public DetectionState stateHolder;

    public int label;
    public Object result;

    public ViewModelResumeState(RemoverViewModel owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final RemoverViewModel owner;


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit and keeps the rest, so label 1 becomes 0x80000001, before the frame is
        // passed back to handleEvent with a null second argument.
        this.label |= Integer.MIN_VALUE;
        return RemoverViewModel.handleEvent(owner, null, this);
    }
}
