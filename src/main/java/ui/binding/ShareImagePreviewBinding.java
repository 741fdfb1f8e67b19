/*
 * Binds the share screen's full-screen preview layout: a zoomable photo view, a back button and
 * the banner frame, each cast from the array that mapBindings returns. inflate builds the view
 * without a parent and hands it to the public constructor, which maps the tree and passes the
 * result on to the private one. The layout declares no variables, so setVariable refuses any id
 * and binding only clears the pending flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.github.chrisbanes.photoview.PhotoView;
import com.mirator.galnorio.R;

/**
 * Binding for share_image_preview_fragment: the full-screen zoomable preview, back button and
 * banner container.
 */
public class ShareImagePreviewBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.photoView, 1);
    sViewsWithIds.put(R.id.backButton, 2);
    sViewsWithIds.put(R.id.banner_ad, 3);
  }

  public final ConstraintLayout layoutRoot;
  public final PhotoView photoView;
  public final AppCompatImageView backButton;
  public final FrameLayout bannerAd;

  private long mDirtyFlags = -1L;

  public ShareImagePreviewBinding(View root) {
    // Four slots: index 0 is the root, and indices 1 to 3 hold the photo view, back button and
    // banner frame.
    this(root, mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private ShareImagePreviewBinding(View root, Object[] bindings) {
    super((Object) null, root, 0);
    this.layoutRoot = (ConstraintLayout) bindings[0];
    this.photoView = (PhotoView) bindings[1];
    this.backButton = (AppCompatImageView) bindings[2];
    this.bannerAd = (FrameLayout) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Inflates share_image_preview_fragment without a parent; the caller adds the root.
   */
  public static ShareImagePreviewBinding inflate(LayoutInflater inflater) {
    // Because no parent is passed, the root's layout_width and layout_height are not turned into
    // LayoutParams until the caller adds the view.
    return new ShareImagePreviewBinding(inflater.inflate(R.layout.share_image_preview_fragment, null, false));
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
