/*
 * Declares the abstract binding for the object remover screen. It holds one typed reference for
 * each view the screen reads, plus the two include bindings and the model variable. Every field is
 * final and set once by the constructor. The constructor's arguments are positional, so
 * PanelBindingImpl must pass its slot casts in exactly this order. inflate builds the view tree
 * and hands its root to PanelBindingImpl, which finds the views and supplies setModel.
 */
package app.databinding2;

import ai.prinolix.photoeditor.glengine.view.GLView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;

import app.editor.task.GalnoRioViewModel;

/**
 * Binding of the object remover screen (layout fragment_object_remover): the GL view, the task
 * bar (undo/redo/compare) and model toggle includes, the instance strip and the screen's buttons.
 * Variable: model, the screen's view model.
 */
public abstract class PanelBinding extends ViewDataBinding {

  public final TaskBarBinding2 toolbarInclude;

  public final ToggleBarBaseBinding modelInclude;

  public final Toolbar toolbar;

  public final GLView glView;

  public final RecyclerView featuresList;

  public final MaterialButton btnSave;

  public final ImageView btnGallery;

  public final ImageView closeImage;

  public final ImageView premiumImage;

  public final ImageView featureImage;

  public final LottieAnimationView buttonRemove;

  public final LottieAnimationView lottieSuccess;

  public final LottieAnimationView loadingAnimation;

  /**
   * Only setModel in the subclass writes this field, so getModel returns null until setModel has
   * been called once.
   */
  protected GalnoRioViewModel model;

  protected PanelBinding(Object bindingComponent, View root, TaskBarBinding2 toolbarInclude,
      ToggleBarBaseBinding modelInclude, Toolbar toolbar, GLView glView, RecyclerView featuresList,
      MaterialButton btnSave, ImageView btnGallery, ImageView closeImage, ImageView premiumImage,
      ImageView featureImage, LottieAnimationView buttonRemove, LottieAnimationView lottieSuccess,
      LottieAnimationView loadingAnimation) {
    // A local field count of 0 means no observable fields are tracked, which is why the subclass's
    // onFieldChange can just return false.
    super(bindingComponent, root, 0);
    this.toolbarInclude = toolbarInclude;
    this.modelInclude = modelInclude;
    this.toolbar = toolbar;
    this.glView = glView;
    this.featuresList = featuresList;
    this.btnSave = btnSave;
    this.btnGallery = btnGallery;
    this.closeImage = closeImage;
    this.premiumImage = premiumImage;
    this.featureImage = featureImage;
    this.buttonRemove = buttonRemove;
    this.lottieSuccess = lottieSuccess;
    this.loadingAnimation = loadingAnimation;
  }

  public GalnoRioViewModel getModel() {
    return model;
  }

  public abstract void setModel(GalnoRioViewModel model);

  public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the parent only supplies layout params here. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View view = inflater.inflate(R.layout.fragment_object_remover, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // The implementation looks up every view again from this root through its slot map.
    return new PanelBindingImpl(view);
  }
}
