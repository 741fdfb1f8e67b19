/*
 * Concrete binding for a dialog layout with no variables. The public constructor looks up all the
 * views once, and the private one hands four of them to ActionDialogBase, tags the root and marks
 * everything dirty. The remaining methods only set, clear or test dirtyFlags, so a rebind does no
 * view work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;

import androidx.databinding.ViewDataBinding;

public final class ActionDialogBinding extends ActionDialogBase {

  /**
   * Maps each view id to its slot in the array from mapBindings; for example R.id.nativeAd goes to
   * slot 6, which the constructor passes on as frameLayout.
   */
  public static final SparseIntArray VIEW_IDS;

  public long dirtyFlags;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.cardView, 1);
    VIEW_IDS.put(R.id.titleView, 2);
    VIEW_IDS.put(R.id.editTextView, 3);
    VIEW_IDS.put(R.id.positiveButton, 4);
    VIEW_IDS.put(R.id.negativeButton, 5);
    VIEW_IDS.put(R.id.nativeAd, 6);
  }


  public ActionDialogBinding(
      View _root
  ) {
    // Seven slots: 1 to 6 come from VIEW_IDS, and slot 0 holds the top-level ConstraintLayout.
    this(_root, mapBindings(null, _root, 7, null, VIEW_IDS));
  }

  // Receives the layout's views, looked up once, and hands them to the base binding
  private ActionDialogBinding(
      View _root,
      Object[] bindings
  ) {
    super(
        null, _root,
        (FrameLayout) bindings[6],
        (MaterialButton) bindings[5],
        (MaterialButton) bindings[4]);
    this.dirtyFlags = -1L;
    CardView cardView = (CardView) bindings[1];
    TextView editTextView = (TextView) bindings[3];
    TextView titleView = (TextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets the binding be found again from the view.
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
