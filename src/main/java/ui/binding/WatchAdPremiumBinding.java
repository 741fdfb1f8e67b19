/*
 * Exposes the promo card's root and its one button, found by a single tree walk when the binding
 * is built. ShareFragmentBinding constructs it for its promo slot. Its only constructor takes an
 * existing view. Like the other bindings, it keeps a dirty flag that the first bind clears, and it
 * accepts no variables.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;

/**
 * Binding for layout_watch_ad_premium: the promo card on the share screen (remove the watermark
 * or go premium).
 */
public class WatchAdPremiumBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.promoButton, 1);
  }

  public final ConstraintLayout layoutRoot;
  public final MaterialButton promoButton;

  private long mDirtyFlags = -1L;

  public WatchAdPremiumBinding(View root) {
    // Two slots: the root at index 0 and the button at index 1.
    this(root, mapBindings(null, root, 2, null, sViewsWithIds));
  }

  private WatchAdPremiumBinding(View root, Object[] bindings) {
    super((Object) null, root, 0);
    this.layoutRoot = (ConstraintLayout) bindings[0];
    this.promoButton = (MaterialButton) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells the caller that the layout has no variable with this id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The layout has no expressions: binding only clears the dirty flags.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
