/*
 * Holds the saved state of EditorViewModel.processAction across suspensions, including a
 * DetectionState and the view model. Resuming stores the incoming value in exception and re-enters
 * the static processAction with the owner and this object.
 */
package app.clone;

import app.image.DetectionState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessingContinuation extends ContinuationImpl {
  public DetectionState act;

  public EditorViewModel binding;

  public Object exception;

  public final EditorViewModel owner;

  public int result;

  public ProcessingContinuation(EditorViewModel paramEditorViewModel, Continuation paramContinuation2) {
    super(paramContinuation2);
    this.owner = paramEditorViewModel;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    exception = paramObject;
    // mark this call as a resumption of the suspended function
    result |= 0x80000000;
    EditorViewModel editorViewModel = owner;
    // The null argument is fixed here; processAction works from the state saved in this
    // continuation.
    paramObject = EditorViewModel.processAction(editorViewModel, null, this);
    return paramObject;
  }
}
