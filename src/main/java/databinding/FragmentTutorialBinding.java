/*
 * Inflating fragment_tutorial creates the view tree. mapBindings fills a three-slot array from the
 * id table: slot 0 is the root constraint layout, 1 the video list and 2 the skip text. The
 * constructor casts these slots to the public fields. With no variables, setVariable and
 * onFieldChange return false, and executeBindings only resets the flag that invalidateAll raised.
 */
package databinding;

import ai.prinolix.tutorial.ui.VideoRecyclerView;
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
 * Binding for fragment_tutorial: the tutorial video list and the skip button.
 */
public class FragmentTutorialBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tutorialRecyclerView, 1);
    sViewsWithIds.put(R.id.tvSkipBtnTutorialFragment, 2);
  }

  public final ConstraintLayout layoutRoot;
  public final VideoRecyclerView tutorialRecyclerView;
  public final TextView tvSkipBtnTutorialFragment;

  /**
   * -1 sets every bit, so the binding reports pending work until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public FragmentTutorialBinding(View root) {
    this(root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private FragmentTutorialBinding(View root, Object[] bindings) {
    // The null component and a count of zero observed fields fit a layout with no expressions.
    super((Object) null, root, 0);
    this.layoutRoot = (ConstraintLayout) bindings[0];
    this.tutorialRecyclerView = (VideoRecyclerView) bindings[1];
    this.tvSkipBtnTutorialFragment = (TextView) bindings[2];
    setRootTag(root);
    // Sets the single dirty bit and asks for a rebind, so the first pass runs and brings the flags
    // back to 0.
    invalidateAll();
  }

  /**
   * Inflates fragment_tutorial into parent (attached when attachToParent is true).
   */
  public static FragmentTutorialBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return new FragmentTutorialBinding(inflater.inflate(R.layout.fragment_tutorial, parent, attachToParent));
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
      // True from construction until the first executeBindings, and again after each
      // invalidateAll.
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
