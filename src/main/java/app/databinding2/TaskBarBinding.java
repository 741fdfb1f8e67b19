/*
 * Declares the abstract binding for the lines screen. It holds five view references and the vm
 * variable, all set by the constructor except vm. inflate inflates fragment_lines detached, adds
 * it to the parent if asked, and hands the root to TaskBarBindingImpl, which finds the views and
 * supplies setVm.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;

import app.galnorio.ui.GalnoRioViewModel;
import app.lines.ui.LinesView;

/**
 * Binding of the lines screen (layout fragment_lines): the lines canvas, the toolbar, the save
 * button, the zoom reset and the banner's frame. Variable: vm, the screen's view model.
 */
public abstract class TaskBarBinding extends ViewDataBinding {

  public final FrameLayout adViewBanner;

  public final MaterialButton btnSave;

  /**
   * Despite its name, this field is a LinesView.
   */
  public final LinesView glView;

  public final Toolbar toolbar;

  public final ImageView zoomRestoreButton;

  /**
   * This stays null until setVm is called.
   */
  protected GalnoRioViewModel vm;

  protected TaskBarBinding(Object bindingComponent, View root, FrameLayout adViewBanner,
      MaterialButton btnSave, LinesView glView, Toolbar toolbar, ImageView zoomRestoreButton) {
    super(bindingComponent, root, 0);
    this.adViewBanner = adViewBanner;
    this.btnSave = btnSave;
    this.glView = glView;
    this.toolbar = toolbar;
    this.zoomRestoreButton = zoomRestoreButton;
  }

  public GalnoRioViewModel getVm() {
    return vm;
  }

  public abstract void setVm(GalnoRioViewModel vm);

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  public static TaskBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_lines, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return new TaskBarBindingImpl(view);
  }
}
