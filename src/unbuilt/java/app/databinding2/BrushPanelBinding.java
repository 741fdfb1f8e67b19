/*
 * Declares the abstract binding for the brush editing screen. It holds the brush size slider, text
 * and preview, the undo, redo, done and save buttons, the GL view, the loading and zoom
 * animations, and two include bindings. The constructor only stores its positional arguments.
 * viewModel is the one field it does not set: it is public and non-final, and it stays null until
 * some caller assigns it.
 */
package app.databinding2;

import ai.prinolix.photoeditor.glengine.view.GLView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;

import app.remove.EditorViewModel;
import g6.i_2;

public abstract class BrushPanelBinding extends i_2 {

  public static final int REBIND_INDEX;

  /**
   * This field is public and writable, and nothing in this class sets it.
   */
  public EditorViewModel viewModel;

  public final FrameLayout brushContainer;

  public final View brushDivider;

  public final ShapeableImageView brushIv;

  public final View brushSizeDivider;

  public final ImageView brushSizePreviewImage;

  public final Slider brushSizeSlider;

  public final TextView brushSizeText;

  public final MaterialButton btnDone;

  public final MaterialButton btnSave;

  public final AppCompatImageView btnTutorial;

  public final GLView glView;

  public final LottieAnimationView lottieLoading;

  public final MaterialButtonToggleGroup materialButtonToggleGroup;

  public final FrameLayout networkErrorLayout;

  public final ConstraintLayout parentContainer;

  public final ShapeableImageView premiumImage;

  public final ImageView redo;

  /**
   * The included bottom bar layout keeps its own binding.
   */
  public final BottomBarBinding resRootLayout;

  public final Toolbar toolbar;

  /**
   * The included task bar keeps its own binding.
   */
  public final TaskBarBinding2 toolbarInclude;

  public final MaterialButton undo;

  public final LottieAnimationView zoomRestore;

  static {
    // This is a blank final with no initializer, so it must be assigned exactly once here. It is
    // assigned 0.
    REBIND_INDEX = 0;
  }

  /**
   * The argument order differs from the field order, and several arguments share a type. For
   * example, redo is an ImageView while undo is a MaterialButton, and both zoomRestore and
   * lottieLoading are LottieAnimationView. Swapping two same-typed arguments still compiles but
   * binds the wrong views.
   */
  public BrushPanelBinding(Object _bindingComponent, View _root, FrameLayout brushContainer,
      View brushDivider, BottomBarBinding resRootLayout, ImageView redo, MaterialButton undo,
      MaterialButton btnDone, ShapeableImageView brushIv, MaterialButton btnSave,
      AppCompatImageView btnTutorial, LottieAnimationView lottieLoading,
      FrameLayout networkErrorLayout, GLView glView, ShapeableImageView premiumImage,
      TaskBarBinding2 toolbarInclude, LottieAnimationView zoomRestore,
      MaterialButtonToggleGroup materialButtonToggleGroup, ConstraintLayout parentContainer,
      Slider brushSizeSlider, TextView brushSizeText, Toolbar toolbar, View brushSizeDivider,
      ImageView brushSizePreviewImage) {
    // The superclass takes the root first and the binding component last, the reverse of this
    // constructor's order.
    super(_root, 2, _bindingComponent);
    this.brushContainer = brushContainer;
    this.brushDivider = brushDivider;
    this.resRootLayout = resRootLayout;
    this.redo = redo;
    this.undo = undo;
    this.btnDone = btnDone;
    this.brushIv = brushIv;
    this.btnSave = btnSave;
    this.btnTutorial = btnTutorial;
    this.lottieLoading = lottieLoading;
    this.networkErrorLayout = networkErrorLayout;
    this.glView = glView;
    this.premiumImage = premiumImage;
    this.toolbarInclude = toolbarInclude;
    this.zoomRestore = zoomRestore;
    this.materialButtonToggleGroup = materialButtonToggleGroup;
    this.parentContainer = parentContainer;
    this.brushSizeSlider = brushSizeSlider;
    this.brushSizeText = brushSizeText;
    this.toolbar = toolbar;
    this.brushSizeDivider = brushSizeDivider;
    this.brushSizePreviewImage = brushSizePreviewImage;
  }

}
