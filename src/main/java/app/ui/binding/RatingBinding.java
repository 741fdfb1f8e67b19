/*
 * Binds the rating layout's nine views. The public constructor finds them by id and tag, and the
 * private one gives the rate button, rating bar, smiley and one image view to RatingBase, tags the
 * root and marks everything dirty. It declares no variables, so executeBindings and the other
 * binding methods only set, clear or test dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;
import com.willy.ratingbar.ScaleRatingBar;

import androidx.databinding.ViewDataBinding;

public final class RatingBinding extends RatingBase {

  public static final SparseIntArray VIEW_IDS;

  public long dirtyFlags;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.smileyImageView, 1);
    VIEW_IDS.put(R.id.rateUsMsg, 2);
    VIEW_IDS.put(R.id.secondaryMsg, 3);
    VIEW_IDS.put(R.id.ratingBar, 4);
    VIEW_IDS.put(R.id.tvBestLabel, 5);
    VIEW_IDS.put(R.id.rateBtn, 6);
    // Slot 7, btnNotNow, is the view the base stores as imageView, while imageView2 sits in slot
    // 8.
    VIEW_IDS.put(R.id.btnNotNow, 7);
    VIEW_IDS.put(R.id.imageView2, 8);
  }


  public RatingBinding(
      View _root
  ) {
    // Nine slots: eight mapped ids plus slot 0 for the top-level ConstraintLayout.
    this(_root, mapBindings(null, _root, 9, null, VIEW_IDS));
  }

  // Receives the layout's views, looked up once, and hands them to the base binding
  private RatingBinding(
      View _root,
      Object[] bindings
  ) {
    super(
        null, _root,
        (ImageView) bindings[7],
        (MaterialButton) bindings[6],
        (ScaleRatingBar) bindings[4],
        (AppCompatImageView) bindings[1]);
    this.dirtyFlags = -1L;
    ImageView imageView2 = (ImageView) bindings[8];
    AppCompatTextView rateUsMsg = (AppCompatTextView) bindings[2];
    AppCompatTextView secondaryMsg = (AppCompatTextView) bindings[3];
    TextView bestLabel = (TextView) bindings[5];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets it be looked up from that view later.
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
      // Setting 1 and then requesting a rebind schedules executeBindings, which sets the flag back
      // to 0.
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
