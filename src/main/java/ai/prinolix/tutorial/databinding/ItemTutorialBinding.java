/*
 * Binds one tutorial row to a TutorialUiModel. The constructor resolves the views through
 * mapBindings and marks the item pending. setItem stores the model, sets the item bit and asks for
 * a rebind, and executeBindings later writes the title, description and icon from it. mDirtyFlags
 * is shared by setItem, invalidateAll and executeBindings, each touching it under the instance
 * lock. The progress bar and play controls are exposed as fields for the caller and are not bound
 * from the item.
 */
package ai.prinolix.tutorial.databinding;

import ai.prinolix.tutorial.model.TutorialUiModel;
import ai.prinolix.tutorial.ui.BindingAdapterKt;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.mirator.galnorio.R;

/**
 * Binding for item_tutorial: one tutorial row (icon, title, description) with its video area
 * (media_container), the buffering spinner and the play controls.
 */
public class ItemTutorialBinding extends ViewDataBinding {
  /**
   * Slots of the bindings array by view id; slot 0 is the root, as the constructor reads it.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tutorialIcon, 1);
    sViewsWithIds.put(R.id.tutorialTitle, 2);
    sViewsWithIds.put(R.id.tutorialDescription, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.controlsLayout, 5);
    sViewsWithIds.put(R.id.videoPlayerButton, 6);
  }

  public final ConstraintLayout layoutRoot;
  public final AppCompatImageView icon;
  public final TextView title;
  public final TextView description;
  public final ProgressBar progressBar;
  public final LinearLayout controlsLayout;
  public final AppCompatImageView videoPlayerButton;
  @Nullable
  protected TutorialUiModel mItem;

  /**
   * -1 counts as pending until invalidateAll in the constructor narrows it to the single item bit
   * 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemTutorialBinding(View root) {
    // 7 is the array size: the root in slot 0 plus the six views numbered 1 to 6 above.
    this(root, mapBindings(null, root, 7, null, sViewsWithIds));
  }

  private ItemTutorialBinding(View root, Object[] bindings) {
    super((Object) null, root, 0);
    this.layoutRoot = (ConstraintLayout) bindings[0];
    this.icon = (AppCompatImageView) bindings[1];
    this.title = (TextView) bindings[2];
    this.description = (TextView) bindings[3];
    this.progressBar = (ProgressBar) bindings[4];
    this.controlsLayout = (LinearLayout) bindings[5];
    this.videoPlayerButton = (AppCompatImageView) bindings[6];
    // Tags the root so DataBindingUtil.getBinding can return this binding from the view.
    setRootTag(root);
    invalidateAll();
  }

  public void setItem(@Nullable TutorialUiModel item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public TutorialUiModel getItem() {
    return mItem;
  }

  /**
   * Inflates item_tutorial into parent (attached when attachToParent is true).
   */
  public static ItemTutorialBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return new ItemTutorialBinding(inflater.inflate(R.layout.item_tutorial, parent, attachToParent));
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
    // Every id gives false, so the item is set only through setItem.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The bits are cleared before binding, so a setItem arriving during the bind sets the bit
      // again and is bound in a later pass.
      mDirtyFlags = 0;
    }
    TutorialUiModel item = mItem;
    // A null item leaves the row as it is; description and icon ids of 0 are skipped by the
    // binding adapters.
    if ((dirtyFlags & 0x1L) != 0 && item != null) {
      title.setText(item.getTitle());
      BindingAdapterKt.setStringResource(description, item.getDescription());
      BindingAdapterKt.setIconResource(icon, item.getIcon());
    }
  }
}
