package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.mirator.galnorio.R;

/**
 * Binding for layout_custom_toast: the hint bar the tool screens show over their bottom bar
 * (ManualHintController sets hintText and shows the root for a while).
 */
public class BottomBarBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.hintText, 1);
  }

  public final ConstraintLayout layoutRoot;
  public final TextView hintText;

  private long mDirtyFlags = -1L;

  public BottomBarBinding(View root) {
    this(root, mapBindings(null, root, 2, null, sViewsWithIds));
  }

  private BottomBarBinding(View root, Object[] bindings) {
    super((Object) null, root, 0);
    this.layoutRoot = (ConstraintLayout) bindings[0];
    this.hintText = (TextView) bindings[1];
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
