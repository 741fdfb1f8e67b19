/*
 * Binds the lines screen. mapBindings fills six slots from the tree through VIEW_ID_MAP, and the
 * constructor casts slots 1 to 5 into the parent's fields. Only one dirty bit is used, 1. setVm
 * and invalidateAll set it and call requestRebind, and executeBindings just clears it, so vm is
 * stored but never pushed to a view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;

import app.galnorio.ui.GalnoRioViewModel;
import app.lines.ui.LinesView;

/** Slot 0 is the root; the views the screen reads take slots 1 to 5. */
public final class TaskBarBindingImpl extends TaskBarBinding {

  public static final SparseIntArray VIEW_ID_MAP;
  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.adViewBanner, 1);
    VIEW_ID_MAP.put(R.id.btnSave, 2);
    VIEW_ID_MAP.put(R.id.glView, 3);
    VIEW_ID_MAP.put(R.id.toolbar, 4);
    VIEW_ID_MAP.put(R.id.zoomRestoreButton, 5);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll lowers it to 1.
   */
  public long mDirtyFlags = -1L;

  public TaskBarBindingImpl(View _root) {
    // The 6 covers slot 0, the root, plus slots 1 to 5.
    this(_root, mapBindings((DataBindingComponent) null, _root, 6, null, VIEW_ID_MAP));
  }

  private TaskBarBindingImpl(View _root, Object[] components) {
    super(null, _root, (FrameLayout) components[1], (MaterialButton) components[2],
        (LinesView) components[3], (Toolbar) components[4], (ImageView) components[5]);
    ((ConstraintLayout) components[0]).setTag(null);
    // Tags the root with this binding so a later lookup from the root view returns it.
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void setVm(GalnoRioViewModel vm) {
    this.vm = vm;
    synchronized (this) {
      // OR keeps any other pending bit set.
      mDirtyFlags |= 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Every variable id is refused, so vm can be set only through setVm.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No view depends on vm, so a pass only clears the pending state.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment replaces the initial -1.
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
