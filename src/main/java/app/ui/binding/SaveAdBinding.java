/*
 * Binds a save dialog layout with a card view, a native ad frame, a save button, an HD card and a
 * watch-ad text, passing them in slot order 1 to 5 to AbstractCardBinding. With no variables, the
 * binding methods only set, clear or test dirtyFlags.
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
import app.binding2.AbstractCardBinding;

public final class SaveAdBinding extends AbstractCardBinding {

  public static final SparseIntArray VIEW_IDS;

  public long dirtyFlags;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.cardView, 1);
    VIEW_IDS.put(R.id.nativeAd, 2);
    VIEW_IDS.put(R.id.saveButton, 3);
    // saveInHDBtn is a CardView in this layout, as the cast in the constructor shows, not a
    // MaterialButton.
    VIEW_IDS.put(R.id.saveInHDBtn, 4);
    VIEW_IDS.put(R.id.tvWatchAd, 5);
  }


  public SaveAdBinding(
      View _root
  ) {
    // Six slots: five mapped ids plus slot 0 for the top-level ConstraintLayout.
    this(_root, mapBindings(null, _root, 6, null, VIEW_IDS));
  }

  // Receives the layout's views, looked up once, and hands them to the base binding
  private SaveAdBinding(
      View _root,
      Object[] bindings
  ) {
    super(
        null, _root,
        (CardView) bindings[1],
        (FrameLayout) bindings[2],
        (MaterialButton) bindings[3],
        (CardView) bindings[4],
        (TextView) bindings[5]);
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    _root.setTag(R.id.dataBinding, this);
    // Marks the new binding dirty and requests a rebind, so hasPendingBindings is true until
    // executeBindings clears the flag.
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
