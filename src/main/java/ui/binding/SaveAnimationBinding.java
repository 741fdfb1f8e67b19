/*
 * Wraps the saving-animation layout: a frame root and its animation view, found once when the
 * binding is built. ShareFragmentBinding creates one for its include slot, so this class is also
 * reached through that parent. The flag starts with all bits set, invalidateAll narrows it to one
 * pending bind, and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.mirator.galnorio.R;

/**
 * Binding for layout_save_animation: the saving animation shown over the share screen.
 */
public class SaveAnimationBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.animation, 1);
  }

  public final FrameLayout layoutRoot;
  public final LottieAnimationView animation;

  private long mDirtyFlags = -1L;

  public SaveAnimationBinding(View root) {
    // Size 2 covers the root at index 0 and the single id mapped to index 1.
    this(root, mapBindings(null, root, 2, null, sViewsWithIds));
  }

  private SaveAnimationBinding(View root, Object[] bindings) {
    // There is no binding component and no observable field to watch, hence null and 0.
    super((Object) null, root, 0);
    this.layoutRoot = (FrameLayout) bindings[0];
    this.animation = (LottieAnimationView) bindings[1];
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
