/*
 * Abstract binding for the processing dialog, holding its close button, linear progress bar,
 * progress text and frame container as final fields. A static inflate builds the binding from the
 * dialog_processing layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mirator.galnorio.R;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressAdBase extends ViewDataBinding {


  public final ImageView closeButton;


  public final LinearProgressIndicator progressBar;


  public final TextView progressText;


  public final FrameLayout frameLayout;


  public ProgressAdBase(
      Object _bindingComponent,
      View _root,
      ImageView closeButton,
      LinearProgressIndicator progressBar,
      FrameLayout frameLayout,
      TextView progressText
  ) {
    super(_bindingComponent, _root, DEFAULT_ID);
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.frameLayout = frameLayout;
    this.progressText = progressText;
  }

  public static final int DEFAULT_ID = 0;

  /** Inflates dialog_processing, the processing dialog. */
  public static ProgressAdBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding the library creates for it; the null means no binding component is
    // supplied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_processing, root, attachToRoot, null);
  }
}
