/*
 * Holds direct references to the views of the remove-watermark options layout, so callers reach
 * the close, decline and watch-ad buttons without lookups. The public constructor walks the view
 * tree once through mapBindings. The private one casts the results into the final fields, tags the
 * root and schedules a first bind. The layout has no variables or expressions, so the dirty flag
 * only tracks whether that first bind has run.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;

/**
 * Binding for layout_remove_watermark_options: close, decline (go premium) and watch-an-ad buttons.
 */
public class RemoveWatermarkOptionsBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.closeButton, 1);
    sViewsWithIds.put(R.id.declineButton, 2);
    sViewsWithIds.put(R.id.watchAdButton, 3);
  }

  public final ConstraintLayout layoutRoot;
  public final AppCompatImageView closeButton;
  public final MaterialButton declineButton;
  public final MaterialButton watchAdButton;

  private long mDirtyFlags = -1L;

  public RemoveWatermarkOptionsBinding(View root) {
    // The array size 4 is the root at index 0 plus the three ids mapped in sViewsWithIds. A listed
    // id that is missing from the layout leaves its slot null.
    this(root, mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private RemoveWatermarkOptionsBinding(View root, Object[] bindings) {
    super((Object) null, root, 0);
    this.layoutRoot = (ConstraintLayout) bindings[0];
    this.closeButton = (AppCompatImageView) bindings[1];
    this.declineButton = (MaterialButton) bindings[2];
    this.watchAdButton = (MaterialButton) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting exactly one bit marks a pending bind. hasPendingBindings reports true until
      // executeBindings resets it to zero.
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
