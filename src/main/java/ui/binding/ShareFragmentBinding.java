/*
 * Gives the share screen typed access to its toolbar, preview, option list, banner frame, three
 * option views and three included sublayouts. Construction maps the tree once, wraps each included
 * root in its own binding, tags the root and schedules a bind. inflate is the entry point that
 * builds the view first. The editor view model is only held in a field through setVm and getVm;
 * the bind step reads nothing, so a rebind just clears the dirty flag.
 */
package ui.binding;

import ai.prinolix.editor.share.databinding.LayoutSaveAsBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.EditorViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.mirator.galnorio.R;

/**
 * Binding for share_fragment: toolbar, preview, share targets, save as PDF (saveAsPdf), the quick
 * options, the saving animation (include) and the promo card (promo).
 */
public class ShareFragmentBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.preview, 2);
    sViewsWithIds.put(R.id.options, 3);
    sViewsWithIds.put(R.id.banner_ad, 4);
    sViewsWithIds.put(R.id.optionOne, 5);
    sViewsWithIds.put(R.id.optionTwo, 6);
    sViewsWithIds.put(R.id.optionThree, 7);
    sViewsWithIds.put(R.id.include, 8);
    sViewsWithIds.put(R.id.promo, 9);
    sViewsWithIds.put(R.id.saveAsPdf, 10);
  }

  public final ConstraintLayout layoutRoot;
  public final MaterialToolbar toolbar;
  public final AppCompatImageView preview;
  public final RecyclerView options;
  public final FrameLayout bannerAd;
  public final View optionOne;
  public final View optionTwo;
  public final View optionThree;
  public final SaveAnimationBinding include;
  public final WatchAdPremiumBinding promo;
  public final LayoutSaveAsBinding saveAsPdf;
  @Nullable
  protected EditorViewModel mVm;

  private long mDirtyFlags = -1L;

  public ShareFragmentBinding(View root) {
    // Eleven slots: the root at index 0, and indices 1 to 10 for the ids mapped above, including
    // the three include roots.
    this(root, mapBindings(null, root, 11, null, sViewsWithIds));
  }

  private ShareFragmentBinding(View root, Object[] bindings) {
    super((Object) null, root, 0);
    this.layoutRoot = (ConstraintLayout) bindings[0];
    this.toolbar = (MaterialToolbar) bindings[1];
    this.preview = (AppCompatImageView) bindings[2];
    this.options = (RecyclerView) bindings[3];
    this.bannerAd = (FrameLayout) bindings[4];
    this.optionOne = (View) bindings[5];
    this.optionTwo = (View) bindings[6];
    this.optionThree = (View) bindings[7];
    // The include slots hold the included layouts' root views. Each is wrapped in its own binding,
    // which maps that subtree again; a layout without the include gets a null field.
    this.include = bindings[8] != null ? new SaveAnimationBinding((View) bindings[8]) : null;
    this.promo = bindings[9] != null ? new WatchAdPremiumBinding((View) bindings[9]) : null;
    // Unlike the two includes above, the save-as layout is bound through its class's static bind
    // method rather than a constructor.
    this.saveAsPdf = bindings[10] != null ? LayoutSaveAsBinding.bind((View) bindings[10]) : null;
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Inflates share_fragment without a parent; the caller adds the root.
   */
  public static ShareFragmentBinding inflate(LayoutInflater inflater) {
    return new ShareFragmentBinding(inflater.inflate(R.layout.share_fragment, null, false));
  }

  public void setVm(@Nullable EditorViewModel vm) {
    // Only stores the reference; no dirty bit is set and no rebind is requested.
    this.mVm = vm;
  }

  @Nullable
  public EditorViewModel getVm() {
    return mVm;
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
