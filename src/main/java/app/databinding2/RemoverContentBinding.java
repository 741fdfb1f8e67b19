/*
 * Declares the abstract binding for the home tool screen. It holds typed references to the banner
 * frame, the tool and model buttons, the GL view, the loading and success views, and four ad
 * dialog include bindings. The constructor only stores its positional arguments, and there are no
 * data variables. inflate inflates fragment_home detached, adds it to the parent if asked, and
 * hands the root to RemoverContentBindingImpl, which maps each view to its argument.
 */
package app.databinding2;

import ai.prinolix.photoeditor.glengine.view.GLView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.mirator.galnorio.R;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.ViewDataBinding;

/**
 * The subclass supplies the dirty-flag handling and the click wiring for dim.
 */
public abstract class RemoverContentBinding extends ViewDataBinding {

  /**
   * This is a blank final with no initializer, so the static block below must assign it exactly
   * once. It assigns 0.
   */
  public static final int REBIND_INDEX;

  public final FrameLayout bannerAd;

  public final View bgRvFeatures;

  public final MaterialButton btnAuto;

  public final MaterialButton btnBase;

  public final MaterialButton btnClone;

  public final MaterialButton btnPro;

  public final MaterialButton btnRemover;

  public final MaterialButton btnSave;

  public final AppCompatImageView btnTutorial;

  public final MaterialButton btnWatermark;

  public final MaterialButton btnLine;

  /**
   * This field and the other three dialog fields are null when the subclass finds no view in the
   * matching slot. Callers must check for null before using them.
   */
  public final AdDialogBinding dialogAuto;

  public final AdDialogBinding dialogClone;

  public final AdDialogBinding dialogDraw;

  public final AdDialogBinding dialogText;

  /**
   * Unlike most fields, this comes from slot 1, which has no entry in the subclass's id map.
   */
  public final FrameLayout dim;

  public final GLView glView;

  public final ShapeableImageView ivPremium;

  public final LottieAnimationView lottieSuccess;

  public final MaterialButtonToggleGroup materialButtonModelToggleGroup;

  public final FrameLayout modelTypeGroupContainer;

  /**
   * The subclass fills this from slot 0, the layout's root.
   */
  public final ConstraintLayout parentContainer;

  public final TextView pbLoadingText;

  public final Toolbar toolbar;

  public final View view2;

  public final ShapeableImageView zoomRestore;

  static {
    REBIND_INDEX = 0;
  }

  /**
   * The arguments are positional and many share a type, such as the nine MaterialButton
   * parameters. Swapping two of them still compiles but binds the wrong views, so callers must
   * follow this exact list.
   */
  public RemoverContentBinding(Object _bindingComponent, View _root, FrameLayout bannerAd,
      View bgRvFeatures, MaterialButton btnAuto, MaterialButton btnBase, MaterialButton btnClone,
      MaterialButton btnPro, MaterialButton btnRemover, MaterialButton btnSave,
      AppCompatImageView btnTutorial, MaterialButton btnWatermark, AdDialogBinding dialogAuto,
      AdDialogBinding dialogClone, AdDialogBinding dialogDraw, AdDialogBinding dialogText,
      FrameLayout dim, GLView glView, ShapeableImageView ivPremium, LottieAnimationView lottieSuccess,
      MaterialButtonToggleGroup materialButtonModelToggleGroup, FrameLayout modelTypeGroupContainer,
      ConstraintLayout parentContainer, TextView pbLoadingText, Toolbar toolbar, View view2,
      ShapeableImageView zoomRestore, MaterialButton btnLine) {
    // With 0 observed fields, no field change ever reaches onFieldChange.
    super(_bindingComponent, _root, 0);
    this.bannerAd = bannerAd;
    this.bgRvFeatures = bgRvFeatures;
    this.btnAuto = btnAuto;
    this.btnBase = btnBase;
    this.btnClone = btnClone;
    this.btnPro = btnPro;
    this.btnRemover = btnRemover;
    this.btnSave = btnSave;
    this.btnTutorial = btnTutorial;
    this.btnWatermark = btnWatermark;
    this.dialogAuto = dialogAuto;
    this.dialogClone = dialogClone;
    this.dialogDraw = dialogDraw;
    this.dialogText = dialogText;
    this.dim = dim;
    this.glView = glView;
    this.ivPremium = ivPremium;
    this.lottieSuccess = lottieSuccess;
    this.materialButtonModelToggleGroup = materialButtonModelToggleGroup;
    this.modelTypeGroupContainer = modelTypeGroupContainer;
    this.parentContainer = parentContainer;
    this.pbLoadingText = pbLoadingText;
    this.toolbar = toolbar;
    this.view2 = view2;
    this.zoomRestore = zoomRestore;
    // btnLine is the last constructor argument even though its field sits among the other buttons,
    // so callers must pass it at the end.
    this.btnLine = btnLine;
  }

  /** Inflates fragment_home (the tool hub) and binds it. */
  public static RemoverContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflation is always detached. When attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View view = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return new RemoverContentBindingImpl(view);
  }
}
