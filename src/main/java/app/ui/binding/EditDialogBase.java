/*
 * Abstract data-binding holder exposing a dialog's edit text view, title view and negative and
 * positive buttons as final fields, assigned once in the constructor from views a subclass
 * supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class EditDialogBase extends ViewDataBinding {


  public final TextView editTextView;


  public final MaterialButton negativeButton;


  public final MaterialButton positiveButton;


  public final TextView titleView;


  public EditDialogBase(
      Object _bindingComponent,
      View _root,
      TextView editTextView,
      MaterialButton negativeButton,
      MaterialButton positiveButton,
      TextView titleView
  ) {
    // DEFAULT_ID, 0, is passed as the number of observed local fields, so no field change is
    // tracked.
    super(_bindingComponent, _root, DEFAULT_ID);
    this.editTextView = editTextView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
  }

  public static final int DEFAULT_ID = 0;
}
