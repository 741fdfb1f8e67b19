/*
 * Concrete binding for the processing dialog layout. The public constructor collects seven views,
 * and the private one gives four of them to ProgressAdBase, tags the root with this binding and
 * marks it dirty. It declares no variables, so the binding methods only manage dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mirator.galnorio.R;

import androidx.databinding.ViewDataBinding;

public final class ProgressAdBinding extends ProgressAdBase {

  public static final SparseIntArray VIEW_IDS;

  public long dirtyFlags;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.cardView, 1);
    VIEW_IDS.put(R.id.close_button, 2);
    VIEW_IDS.put(R.id.tvPleaseWait, 3);
    VIEW_IDS.put(R.id.progressTV, 4);
    VIEW_IDS.put(R.id.linearProgressBar, 5);
    // Slot 6, nativeAd, becomes frameLayout in the base, and slot 4, progressTV, becomes
    // progressText.
    VIEW_IDS.put(R.id.nativeAd, 6);
  }


  public ProgressAdBinding(
      View _root
  ) {
    // Seven slots: six ids from VIEW_IDS and slot 0 for the top-level ConstraintLayout.
    this(_root, mapBindings(null, _root, 7, null, VIEW_IDS));
  }

  // Receives the layout's views, looked up once, and hands them to the base binding
  private ProgressAdBinding(
      View _root,
      Object[] bindings
  ) {
    super(
        null, _root,
        (ImageView) bindings[2],
        (LinearProgressIndicator) bindings[5],
        (FrameLayout) bindings[6],
        (TextView) bindings[4]);
    this.dirtyFlags = -1L;
    CardView cardView = (CardView) bindings[1];
    TextView pleaseWaitText = (TextView) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so running the bindings only clears the dirty flag.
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
      // A non-zero value means invalidateAll ran after the last executeBindings; the constructor's
      // call makes this true at first.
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
