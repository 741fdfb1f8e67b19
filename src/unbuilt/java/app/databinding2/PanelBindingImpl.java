package app.databinding2;

import ai.prinolix.photoeditor.glengine.view.GLView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.mirator.galnorio.R;

import app.editor.task.GalnoRioViewModel;
import app.cipher.a_2;
import g6.i_2;
import toast.CustomToastBinding;

public final class PanelBindingImpl extends PanelBinding {
  public static final a_2 INCLUDES;

  public static final SparseIntArray VIEW_ID_MAP;
  static {
    INCLUDES = new a_2(17);
    // Slots 1, 2 and 3 declared here are the ones cast to TaskBarBinding2, BottomBarBinding and
    // CustomToastBinding in the constructor. VIEW_ID_MAP fills slots 4 to 16, and slot 0 is cast
    // to ConstraintLayout.
    INCLUDES.B(0, new int[] {1,2,3}, new int[] {R.layout.layout_remover_task_bar,R.layout.layout_bottombar,R.layout.layout_custom_toast}, new String[] {"layout_remover_task_bar","layout_bottombar","layout_custom_toast"});
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.toolbar, 4);
    VIEW_ID_MAP.put(R.id.btnTutorial, 5);
    VIEW_ID_MAP.put(R.id.btn_gallery, 6);
    VIEW_ID_MAP.put(R.id.btnSave, 7);
    VIEW_ID_MAP.put(R.id.glView, 8);
    VIEW_ID_MAP.put(R.id.zoomRestore, 9);
    VIEW_ID_MAP.put(R.id.buttonRemove, 10);
    VIEW_ID_MAP.put(R.id.lottieSuccess, 11);
    VIEW_ID_MAP.put(R.id.bgRvFeatures, 12);
    VIEW_ID_MAP.put(R.id.nativeAd, 13);
    VIEW_ID_MAP.put(R.id.tvInstanceShowing, 14);
    VIEW_ID_MAP.put(R.id.iv_premium, 15);
    // The toolbar (4) and textView2 (16) slots are collected, but no field keeps them.
    VIEW_ID_MAP.put(R.id.textView2, 16);
  }

  public long mDirtyFlags;

  public PanelBindingImpl(View _root) {
    this(_root, i_2.k(_root, 17, INCLUDES, VIEW_ID_MAP));
  }

  private PanelBindingImpl(View _root, Object[] components) {
    super(null, _root, (View) components[12], (BottomBarBinding) components[2], (ShapeableImageView) components[6], (MaterialButton) components[7], (AppCompatImageView) components[5], (LottieAnimationView) components[10], (CustomToastBinding) components[3], (GLView) components[8], (ShapeableImageView) components[15], (TaskBarBinding2) components[1], (LottieAnimationView) components[11], (FrameLayout) components[13], (RecyclerView) components[14], (ShapeableImageView) components[9]);
    mDirtyFlags = -1L;
    // Each nested binding is linked only when its slot is non-null.
    if (bottomBarInclude != null) {
      bottomBarInclude.i = this;
    }
    if (customToastInclude != null) {
      customToastInclude.i = this;
    }
    if (toolbarInclude != null) {
      toolbarInclude.i = this;
    }
    ((ConstraintLayout) components[0]).setTag(null);
    _root.setTag(R.id.dataBinding, this);
    i();
  }

  @Override
  public final void d() {
    long tempDirtyFlags = 0;
    synchronized (this) {
      tempDirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    GalnoRioViewModel runtimeFlags = viewModel;
    // The mask 0x18 covers bits 0x8 and 0x10. i() sets 0x10, while include changes set only 0x1,
    // 0x2 or 0x4. After i(), 16 & 0x18 = 16, so the model is pushed; a bottom bar change alone
    // gives 1 & 0x18 = 0, so only the three e() calls run.
    if ((tempDirtyFlags & 0x18) != 0) {
      this.toolbarInclude.setViewModel(runtimeFlags);
      this.toolbarInclude.setHandler(runtimeFlags);
    }
    // All three nested bindings run on every pass, regardless of this binding's bits.
    toolbarInclude.e();
    bottomBarInclude.e();
    customToastInclude.e();
  }

  @Override
  public final boolean g() {
    // The own flags are checked under the lock. Each include is then asked in turn, stopping at
    // the first with pending work.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarInclude.g()) {
      return true;
    }
    if (bottomBarInclude.g()) {
      return true;
    }
    if (customToastInclude.g()) {
      return true;
    }
    return false;
  }

  @Override
  public final void i() {
    synchronized (this) {
      // This replaces earlier bits with 16, then invalidates every include before n().
      mDirtyFlags = 16;
    }
    toolbarInclude.i();
    bottomBarInclude.i();
    customToastInclude.i();
    n();
  }

  @Override
  public final boolean l(int index, int field, Object var) {
    // The index order (bottom bar, toast, toolbar) differs from the include slot order (toolbar,
    // bottom bar, toast). Each index owns one bit: 0x1, 0x2 and 0x4 respectively.
    switch (index) {
      case 0 :
        return onChangeBottomBarInclude((BottomBarBinding) var, field);
      case 1 :
        return onChangeCustomToastInclude((CustomToastBinding) var, field);
      case 2 :
        return onChangeToolbarInclude((TaskBarBinding2) var, field);
    }
    return false;
  }

  private boolean onChangeBottomBarInclude(BottomBarBinding b, int field) {
    if (field == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCustomToastInclude(CustomToastBinding b, int field) {
    if (field == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbarInclude(TaskBarBinding2 b, int field) {
    if (field == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void o(h0_2 owner) {
    // The same owner is forwarded to all three includes after the base call.
    super.o(owner);
    toolbarInclude.o(owner);
    bottomBarInclude.o(owner);
    customToastInclude.o(owner);
  }
}
