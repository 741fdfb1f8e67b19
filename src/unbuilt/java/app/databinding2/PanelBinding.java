package app.databinding2;

import ai.prinolix.photoeditor.glengine.view.GLView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.editor.task.GalnoRioViewModel;
import g6.i_2;
import toast.CustomToastBinding;

/**
 * Carries three nested bindings: toolbarInclude, bottomBarInclude and customToastInclude.
 */
public abstract class PanelBinding extends i_2 {

  public static final int REBIND_INDEX;

  public final View bgRvFeatures;

  public final BottomBarBinding bottomBarInclude;

  public final ShapeableImageView btnGallery;

  public final MaterialButton btnSave;

  public final AppCompatImageView btnTutorial;

  public final LottieAnimationView buttonRemove;

  public final CustomToastBinding customToastInclude;

  public final GLView glView;

  public final ShapeableImageView ivPremium;

  public final TaskBarBinding2 toolbarInclude;

  public final LottieAnimationView lottieSuccess;

  public final FrameLayout nativeAd;

  public final RecyclerView tvInstanceShowing;

  public final ShapeableImageView zoomRestore;

  /**
   * Not final. PanelBindingImpl.d() reads it on each pass and pushes it to toolbarInclude only
   * when bit 0x8 or 0x10 is set.
   */
  public GalnoRioViewModel viewModel;

  static {
    REBIND_INDEX = 0;
  }

  /**
   * The parameter order is not the field order: bottomBarInclude is second and toolbarInclude
   * tenth. Several ShapeableImageView arguments share a type, so a swap would compile but bind the
   * wrong views.
   */
  public PanelBinding(Object _bindingComponent, View _root, View bgRvFeatures,
      BottomBarBinding bottomBarInclude, ShapeableImageView btnGallery, MaterialButton btnSave,
      AppCompatImageView btnTutorial, LottieAnimationView buttonRemove,
      CustomToastBinding customToastInclude, GLView glView, ShapeableImageView ivPremium,
      TaskBarBinding2 toolbarInclude, LottieAnimationView lottieSuccess, FrameLayout nativeAd,
      RecyclerView tvInstanceShowing, ShapeableImageView zoomRestore) {
    // The 3 agrees with PanelBindingImpl.l, which dispatches indices 0, 1 and 2 to the three
    // nested bindings.
    super(_root, 3, _bindingComponent);
    this.bgRvFeatures = bgRvFeatures;
    this.bottomBarInclude = bottomBarInclude;
    this.btnGallery = btnGallery;
    this.btnSave = btnSave;
    this.btnTutorial = btnTutorial;
    this.buttonRemove = buttonRemove;
    this.customToastInclude = customToastInclude;
    this.glView = glView;
    this.ivPremium = ivPremium;
    this.toolbarInclude = toolbarInclude;
    this.lottieSuccess = lottieSuccess;
    this.nativeAd = nativeAd;
    this.tvInstanceShowing = tvInstanceShowing;
    this.zoomRestore = zoomRestore;
  }
}
