package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import core.BaseBinding;

public abstract class ProgressAdBase extends BaseBinding {


  public final ImageView closeButton;


  public final LinearProgressIndicator progressBar;


  public final TextView progressText;


  public final FrameLayout frameLayout;


  /**
   * Parameter order differs from field order: the frame comes before progressText. Callers must
   * pass arguments in this order, not in the order the fields are declared.
   */
  public ProgressAdBase(
      Object _bindingComponent,
      View _root,
      ImageView closeButton,
      LinearProgressIndicator progressBar,
      FrameLayout frameLayout,
      TextView progressText
  ) {
    super(_root, DEFAULT_ID, _bindingComponent);
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.frameLayout = frameLayout;
    this.progressText = progressText;
  }

  public static final int DEFAULT_ID = 0;
}
