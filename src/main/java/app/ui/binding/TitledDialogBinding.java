/*
 * Binds a titled dialog layout. The public constructor finds seven views, and the private one
 * passes the edit text, native ad frame and both buttons to TitledDialogBase, tags the root and
 * marks everything dirty. Having no variables, its binding methods only manage dirtyFlags.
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

public final class TitledDialogBinding extends TitledDialogBase {

  public static final SparseIntArray VIEW_IDS;

  public long dirtyFlags;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.cardView, 1);
    VIEW_IDS.put(R.id.titleView, 2);
    VIEW_IDS.put(R.id.editTextView, 3);
    VIEW_IDS.put(R.id.positiveButton, 4);
    VIEW_IDS.put(R.id.negativeButton, 5);
    // Slot 6, nativeAd, is cast to FrameLayout and stored as frameLayout; slot 3 becomes
    // editTextView.
    VIEW_IDS.put(R.id.nativeAd, 6);
  }


  public TitledDialogBinding(
      View _root
  ) {
    // Seven slots: six mapped ids plus slot 0 for the top-level ConstraintLayout.
    this(_root, mapBindings(null, _root, 7, null, VIEW_IDS));
  }

  // Receives the layout's views, looked up once, and hands them to the base binding
  private TitledDialogBinding(
      View _root,
      Object[] bindings
  ) {
    super(
        null, _root,
        (TextView) bindings[3],
        (FrameLayout) bindings[6],
        (MaterialButton) bindings[5],
        (MaterialButton) bindings[4]);
    this.dirtyFlags = -1L;
    CardView cardView = (CardView) bindings[1];
    TextView titleView = (TextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // No variables exist, so binding only clears the pending flag.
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
    // No observable fields are registered, so no change ever asks for a rebind.
    return false;
  }

  /** This layout declares no variables. */
  @Override
  public final boolean setVariable(int variableId, Object value) {
    return false;
  }
}
