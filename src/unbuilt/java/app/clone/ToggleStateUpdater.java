/*
 * Coroutine body that applies one CloneUiState to the editor's undo, erase, redo and brush
 * buttons. create keeps the received state in a field, and invokeSuspend reads it in a single step
 * with no suspension.
 */
package app.clone;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.databinding2.EditorBinding;
import drawing.CloneUiState;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ToggleStateUpdater extends SuspendLambda implements Function2 {
  public final EditorBinding binding;

  /**
   * The CloneUiState that this run applies, set by create.
   */
  public Object state;

  public ToggleStateUpdater(EditorBinding binding, Continuation continuation) {
    super(2, continuation);
    this.binding = binding;
  }

  @Override
  public final Object invoke(Object paramObject1, Object paramObject2) {
    return ((ToggleStateUpdater)create(paramObject1, (Continuation)paramObject2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object paramObject, Continuation continuation2) {
    ToggleStateUpdater ToggleStateUpdater = new ToggleStateUpdater(binding, continuation2);
    // The received value must be a CloneUiState, or the cast in invokeSuspend throws
    // ClassCastException.
    ToggleStateUpdater.state = paramObject;
    return ToggleStateUpdater;
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    ResultKt.throwOnFailure(paramObject);
    CloneUiState uiState = (CloneUiState)state;
    EditorBinding editorBinding = binding;
    editorBinding.undoButton.setEnabled(uiState.undoEnabled);
    View eraseButton = editorBinding.eraseButton;
    boolean bool = uiState.eraseEnabled;
    eraseButton.setEnabled(bool);
    // The brush button is only ever switched on here; when erasing is off its enabled flag and
    // tint keep their earlier values.
    if (bool) {
      editorBinding.brushButton.setEnabled(true);
      // Turning on the brush also sets its icon tint to white.
      editorBinding.brushButton.setIconTintResource(com.mirator.galnorio.R.color.white);
    }
    editorBinding.redoButton.setEnabled(uiState.redoEnabled);
    return Unit.INSTANCE;
  }
}
