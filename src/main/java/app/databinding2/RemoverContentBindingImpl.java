/*
 * Binds the home tool screen. mapBindings fills a 29-slot array from the view tree, with
 * VIEW_ID_MAP assigning each known id a slot. The private constructor casts each slot into the
 * parent's positional arguments, and wraps the four ad dialog slots in AdDialogBinding when they
 * are present. Only one dirty bit is used, 0x2, and it stands for dim's click listener.
 * invalidateAll sets that bit, and executeBindings installs the listener created in the
 * constructor whenever the bit is set.
 */
package app.databinding2;

import ai.prinolix.photoeditor.glengine.view.GLView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.mirator.galnorio.R;

import app.callback.BindingCallback;
import app.callback.ClickCallback;
import androidx.databinding.DataBindingComponent;

/**
 * The BindingCallback contract is met through handleClick.
 */
public final class RemoverContentBindingImpl extends RemoverContentBinding implements BindingCallback {
  public static final SparseIntArray VIEW_ID_MAP;

  public final ClickCallback mCallback1;

  /**
   * Holds 0 until the constructor sets it. After the constructor returns it is 2, because
   * invalidateAll overwrites the -1 assigned first.
   */
  public long mDirtyFlags;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    // Slots 0 and 1 are absent from this map. The constructor reads slot 0 as the root
    // ConstraintLayout and slot 1 as the dim FrameLayout.
    VIEW_ID_MAP.put(R.id.dialog_draw, 2);
    VIEW_ID_MAP.put(R.id.dialog_auto, 3);
    VIEW_ID_MAP.put(R.id.dialog_text, 4);
    VIEW_ID_MAP.put(R.id.dialog_clone, 5);
    VIEW_ID_MAP.put(R.id.toolbar, 6);
    VIEW_ID_MAP.put(R.id.btnTutorial, 7);
    VIEW_ID_MAP.put(R.id.modelTypeGroupContainer, 8);
    VIEW_ID_MAP.put(R.id.materialButtonModelToggleGroup, 9);
    VIEW_ID_MAP.put(R.id.btnBase, 10);
    VIEW_ID_MAP.put(R.id.btnPro, 11);
    VIEW_ID_MAP.put(R.id.iv_premium, 12);
    VIEW_ID_MAP.put(R.id.btnSave, 13);
    VIEW_ID_MAP.put(R.id.glView, 14);
    VIEW_ID_MAP.put(R.id.zoomRestore, 15);
    VIEW_ID_MAP.put(R.id.bgRvFeatures, 16);
    VIEW_ID_MAP.put(R.id.view2, 17);
    VIEW_ID_MAP.put(R.id.bottom_buttons, 18);
    VIEW_ID_MAP.put(R.id.btn_remover, 19);
    VIEW_ID_MAP.put(R.id.btnAuto, 20);
    VIEW_ID_MAP.put(R.id.btn_line, 21);
    VIEW_ID_MAP.put(R.id.btn_clone, 22);
    VIEW_ID_MAP.put(R.id.btnWatermark, 23);
    VIEW_ID_MAP.put(R.id.pbLoading, 24);
    VIEW_ID_MAP.put(R.id.lottiePbLoading, 25);
    VIEW_ID_MAP.put(R.id.pbLoadingText, 26);
    VIEW_ID_MAP.put(R.id.lottieSuccess, 27);
    VIEW_ID_MAP.put(R.id.banner_ad, 28);
  }

  public RemoverContentBindingImpl(View _root) {
    // The 29 is one more than the highest slot in the map, 28.
    this(_root, mapBindings((DataBindingComponent) null, _root, 29, null, VIEW_ID_MAP));
  }

  private RemoverContentBindingImpl(View _root, Object[] components) {
    // Slots follow the parent's argument order, not slot order. For example, slot 28 (banner_ad)
    // comes first as bannerAd, and slot 3 (dialog_auto) becomes dialogAuto. Each dialog slot that
    // is null yields a null field rather than a binding.
    super(null, _root, (FrameLayout) components[28], (View) components[16], (MaterialButton) components[20], (MaterialButton) components[10], (MaterialButton) components[22], (MaterialButton) components[11], (MaterialButton) components[19], (MaterialButton) components[13], (AppCompatImageView) components[7], (MaterialButton) components[23], components[3] != null ? AdDialogBinding.bind((View) components[3]) : null, components[5] != null ? AdDialogBinding.bind((View) components[5]) : null, components[2] != null ? AdDialogBinding.bind((View) components[2]) : null, components[4] != null ? AdDialogBinding.bind((View) components[4]) : null, (FrameLayout) components[1], (GLView) components[14], (ShapeableImageView) components[12], (LottieAnimationView) components[27], (MaterialButtonToggleGroup) components[9], (FrameLayout) components[8], (ConstraintLayout) components[0], (TextView) components[26], (Toolbar) components[6], (View) components[17], (ShapeableImageView) components[15], (MaterialButton) components[21]);
    mDirtyFlags = -1L;
    // This removes the layout tags that mapBindings used to place these two views.
    dim.setTag(null);
    parentContainer.setTag(null);
    // Tags the root directly with this binding so a later lookup from the root view finds it.
    _root.setTag(R.id.dataBinding, this);
    // The callback is created once and reused each time the listener is set.
    mCallback1 = new ClickCallback(this, 1, 4);
    invalidateAll();
  }

  @Override
  public final void handleClick(int index) {
  }

  @Override
  protected final void executeBindings() {
    long tempDirtyFlags = 0;
    synchronized (this) {
      tempDirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    // For example, after invalidateAll sets 0x2, one pass sets the listener. Passes that follow
    // see 0 and leave it as it is.
    if ((tempDirtyFlags & 0x2) != 0) {
      this.dim.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // The flags are read under the same lock that executeBindings and invalidateAll use.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assignment replaces any earlier bits with just the listener bit.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // No variable ids are accepted, because this layout declares none.
    return false;
  }

  @Override
  protected final boolean onFieldChange(int index, Object var, int field) {
    return false;
  }
}
