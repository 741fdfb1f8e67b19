/*
 * Binds an edit dialog layout whose top-level view is a FrameLayout rather than a
 * ConstraintLayout. It keeps that root in its own frameLayout field and passes the title, edit
 * text and both buttons to EditDialogBase. With no variables declared, executeBindings,
 * invalidateAll and hasPendingBindings just clear, set and test dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;

import androidx.databinding.ViewDataBinding;

public final class EditDialogBinding extends EditDialogBase {

  public static final SparseIntArray VIEW_IDS;

  public final FrameLayout frameLayout;
  public long dirtyFlags;

  static {
    VIEW_IDS = new SparseIntArray();
    // There is no nativeAd entry in this map, so only slots 1 to 5 are filled by id.
    VIEW_IDS.put(R.id.cardView, 1);
    VIEW_IDS.put(R.id.titleView, 2);
    VIEW_IDS.put(R.id.editTextView, 3);
    VIEW_IDS.put(R.id.positiveButton, 4);
    VIEW_IDS.put(R.id.negativeButton, 5);
  }


  public EditDialogBinding(
      View _root
  ) {
    // Six slots: five mapped ids plus slot 0 for the root FrameLayout.
    this(_root, mapBindings(null, _root, 6, null, VIEW_IDS));
  }

  // Receives the layout's views, looked up once, and hands them to the base binding
  private EditDialogBinding(
      View _root,
      Object[] bindings
  ) {
    super(
        null, _root,
        (TextView) bindings[3],
        (MaterialButton) bindings[5],
        (MaterialButton) bindings[4],
        (TextView) bindings[2]);
    this.dirtyFlags = -1L;
    CardView cardView = (CardView) bindings[1];
    this.frameLayout = (FrameLayout) bindings[0];
    // The layout tag on slot 0 is cleared once its view has been collected.
    this.frameLayout.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** This layout declares no variables. */
  @Override
  public final boolean setVariable(int variableId, Object value) {
    return false;
  }
}
