/*
 * Abstract binding for a titled dialog, keeping its edit text view, frame container and negative
 * and positive buttons as final fields assigned once from views a subclass passes to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class TitledDialogBase extends ViewDataBinding {


  public final TextView editTextView;


  public final FrameLayout frameLayout;


  public final MaterialButton negativeButton;


  public final MaterialButton positiveButton;


  public TitledDialogBase(
      Object _bindingComponent,
      View _root,
      TextView editTextView,
      FrameLayout frameLayout,
      MaterialButton negativeButton,
      MaterialButton positiveButton
  ) {
    // DEFAULT_ID, 0, is the count of observed local fields, so none are tracked.
    super(_bindingComponent, _root, DEFAULT_ID);
    this.editTextView = editTextView;
    this.frameLayout = frameLayout;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  public static final int DEFAULT_ID = 0;
}
