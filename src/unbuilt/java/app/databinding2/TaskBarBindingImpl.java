package app.databinding2;

import ai.prinolix.photoeditor.glengine.view.GLView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.h0_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;

import listener.ClickListener;
import app.galnorio.ui.GalnoRioViewModel;
import callback.ClickCallback;
import app.cipher.a_2;
import g6.i_2;

public final class TaskBarBindingImpl extends TaskBarBinding implements ClickListener {
  /**
   * Slot 2 declared here is the slot cast to TaskBarBinding2 in the constructor. Slots 0 and 1
   * appear in neither map and are read by position.
   */
  public static final a_2 INCLUDES;

  public static final SparseIntArray VIEW_ID_MAP;
  static {
    INCLUDES = new a_2(18);
    INCLUDES.B(0, new int[] {2}, new int[] {R.layout.layout_remover_task_bar}, new String[] {"layout_remover_task_bar"});
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.toolbar, 3);
    VIEW_ID_MAP.put(R.id.modelTypeGroupContainer, 4);
    VIEW_ID_MAP.put(R.id.btnSave, 5);
    VIEW_ID_MAP.put(R.id.glView, 6);
    VIEW_ID_MAP.put(R.id.zoomRestore, 7);
    // The slots for brushSize (8) and for materialButtonToggleGroup, btnDraw, btnErase, pbLoading
    // and lottiePbLoading (11 to 15) are collected, but none is kept in a field.
    VIEW_ID_MAP.put(R.id.brushSize, 8);
    VIEW_ID_MAP.put(R.id.bgRvFeatures, 9);
    VIEW_ID_MAP.put(R.id.banner_ad, 10);
    VIEW_ID_MAP.put(R.id.materialButtonToggleGroup, 11);
    VIEW_ID_MAP.put(R.id.btnDraw, 12);
    VIEW_ID_MAP.put(R.id.btnErase, 13);
    VIEW_ID_MAP.put(R.id.pbLoading, 14);
    VIEW_ID_MAP.put(R.id.lottiePbLoading, 15);
    VIEW_ID_MAP.put(R.id.pbLoadingText, 16);
    VIEW_ID_MAP.put(R.id.lottieSuccess, 17);
  }

  public final ClickCallback mCallback2;

  public long mDirtyFlags;

  public TaskBarBindingImpl(View _root) {
    this(_root, i_2.k(_root, 18, INCLUDES, VIEW_ID_MAP));
  }

  private TaskBarBindingImpl(View _root, Object[] components) {
    super(null, _root, (FrameLayout) components[10], (View) components[9], (MaterialButton) components[5], (FrameLayout) components[1], (GLView) components[6], (TaskBarBinding2) components[2], (LottieAnimationView) components[17], (FrameLayout) components[4], (TextView) components[16], (Toolbar) components[3], (ImageView) components[7]);
    mDirtyFlags = -1L;
    clickOverlay.setTag(null);
    if (this.toolbarInclude != null) {
      // This is skipped when the include slot is empty.
      this.toolbarInclude.i = this;
    }
    ((ConstraintLayout) components[0]).setTag(null);
    _root.setTag(R.id.dataBinding, this);
    mCallback2 = new ClickCallback(this, 1, 4);
    i();
  }

  @Override
  public final void onTargetSet(int index) {
  }

  @Override
  public final void d() {
    long tempDirtyFlags = 0;
    synchronized (this) {
      tempDirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    GalnoRioViewModel runtimeFlags = model;
    // Bit 0x4 comes from i() and bit 0x1 from a toolbarInclude change; nothing here sets 0x2.
    // After i(), the flags are 4, and 4 & 6 = 4, so both the listener and the model are pushed.
    // With flags 1 alone, 1 & 6 = 0, so only toolbarInclude.e() runs.
    long databindData = tempDirtyFlags & 0x6;
    if ((tempDirtyFlags & 0x4) != 0) {
      this.clickOverlay.setOnClickListener(mCallback2);
    }
    if (databindData != 0) {
      // The same model object, which may be null, is passed both as the view model and as the
      // handler.
      this.toolbarInclude.setViewModel(runtimeFlags);
      this.toolbarInclude.setHandler(runtimeFlags);
    }
    // This runs on every pass, whether or not this binding had dirty bits.
    toolbarInclude.e();
  }

  @Override
  public final boolean g() {
    // The own flags are checked under the lock, and the include is asked outside it. Pending work
    // in either one returns true.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarInclude.g()) {
      return true;
    }
    return false;
  }

  @Override
  public final void i() {
    synchronized (this) {
      // This replaces earlier bits with 4, then invalidates the include too before n().
      mDirtyFlags = 4;
    }
    toolbarInclude.i();
    n();
  }

  @Override
  public final boolean l(int index, int field, Object var) {
    switch (index) {
      case 0 :
        return onChangeToolbarInclude((TaskBarBinding2) var, field);
    }
    return false;
  }

  private boolean onChangeToolbarInclude(TaskBarBinding2 b, int field) {
    // Only field 0 of the include sets bit 0x1. Any other field returns false and marks nothing.
    if (field == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void o(h0_2 owner) {
    // The same owner is passed on to the include after the base call.
    super.o(owner);
    toolbarInclude.o(owner);
  }
}
