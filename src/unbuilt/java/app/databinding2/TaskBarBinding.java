package app.databinding2;

import ai.prinolix.photoeditor.glengine.view.GLView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import app.galnorio.ui.GalnoRioViewModel;
import g6.i_2;

/**
 * The model field is the only mutable field. The implementation reads it again on every d() pass.
 */
public abstract class TaskBarBinding extends i_2 {

  public static final int REBIND_INDEX;

  public final FrameLayout bannerAd;

  public final View bgRvFeatures;

  public final MaterialButton btnSave;

  public final FrameLayout clickOverlay;

  public final GLView glView;

  public final LottieAnimationView lottieSuccess;

  public GalnoRioViewModel model;

  public final FrameLayout modelTypeGroupContainer;

  public final TextView pbLoadingText;

  public final Toolbar toolbar;

  public final TaskBarBinding2 toolbarInclude;

  public final ImageView zoomRestore;

  static {
    REBIND_INDEX = 0;
  }

  /**
   * The parameter order is not the field order; for example, toolbarInclude comes right after
   * glView. Positional callers must follow this list.
   */
  public TaskBarBinding(Object _bindingComponent, View _root, FrameLayout bannerAd,
      View bgRvFeatures, MaterialButton btnSave, FrameLayout clickOverlay, GLView glView,
      TaskBarBinding2 toolbarInclude, LottieAnimationView lottieSuccess,
      FrameLayout modelTypeGroupContainer, TextView pbLoadingText, Toolbar toolbar,
      ImageView zoomRestore) {
    // The 1 agrees with TaskBarBindingImpl.l, which dispatches exactly one index (0), to
    // toolbarInclude.
    super(_root, 1, _bindingComponent);
    this.bannerAd = bannerAd;
    this.bgRvFeatures = bgRvFeatures;
    this.btnSave = btnSave;
    this.clickOverlay = clickOverlay;
    this.glView = glView;
    this.toolbarInclude = toolbarInclude;
    this.lottieSuccess = lottieSuccess;
    this.modelTypeGroupContainer = modelTypeGroupContainer;
    this.pbLoadingText = pbLoadingText;
    this.toolbar = toolbar;
    this.zoomRestore = zoomRestore;
  }
}
