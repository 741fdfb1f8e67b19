/*
 * Abstract data-binding holder for a dialog layout that keeps its frame container and its negative
 * and positive buttons as final fields, filled once from views a subclass has already looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class ActionDialogBase extends ViewDataBinding {


  public final FrameLayout frameLayout;


  public final MaterialButton negativeButton;


  public final MaterialButton positiveButton;


  public ActionDialogBase(
      Object _bindingComponent,
      View _root,
      FrameLayout frameLayout,
      MaterialButton negativeButton,
      MaterialButton positiveButton
  ) {
    // The 0 passed as the third argument is the count of observed local fields, so none are
    // tracked.
    super(_bindingComponent, _root, DEFAULT_ID);
    this.frameLayout = frameLayout;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  public static final int DEFAULT_ID = 0;
}
