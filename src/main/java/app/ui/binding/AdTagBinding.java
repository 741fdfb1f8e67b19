/*
 * Binds a four-slot layout with a card view, a title view and an ad tag view under a
 * ConstraintLayout, passing them to AdTagBase in the order slot 3, 1, 0, 2. It declares no
 * variables, so its binding methods only manage dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirator.galnorio.R;

import adtag.AdTagBase;
import androidx.databinding.ViewDataBinding;

public final class AdTagBinding extends AdTagBase {

  public static final SparseIntArray VIEW_IDS;

  public long dirtyFlags;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.cardView, 1);
    VIEW_IDS.put(R.id.tvTitle, 2);
    VIEW_IDS.put(R.id.ad_tag, 3);
  }


  public AdTagBinding(
      View _root
  ) {
    // Slots 1 to 3 come from VIEW_IDS by id and slot 0 is the top-level layout, so the array
    // length is 4.
    this(_root, mapBindings(null, _root, 4, null, VIEW_IDS));
  }

  // Receives the layout's views, looked up once, and hands them to the base binding
  private AdTagBinding(
      View _root,
      Object[] bindings
  ) {
    super(
        null, _root,
        (View) bindings[3],
        (CardView) bindings[1],
        (ConstraintLayout) bindings[0],
        (View) bindings[2]);
    // The -1 is overwritten by invalidateAll below, which sets 1, so hasPendingBindings reports
    // true until executeBindings runs.
    this.dirtyFlags = -1L;
    ((ConstraintLayout) rootLayout).setTag(null);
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
