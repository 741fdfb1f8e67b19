/*
 * Abstract binding for a rating layout, holding an image view, a rate button, a ScaleRatingBar and
 * a smiley image view as final fields, each assigned once in the constructor from views a subclass
 * passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.willy.ratingbar.ScaleRatingBar;

import androidx.databinding.ViewDataBinding;

public abstract class RatingBase extends ViewDataBinding {


  public final ImageView imageView;


  public final MaterialButton rateButton;


  public final ScaleRatingBar ratingBar;


  public final AppCompatImageView smileyImageView;


  public RatingBase(
      Object _bindingComponent,
      View _root,
      ImageView imageView,
      MaterialButton rateButton,
      ScaleRatingBar ratingBar,
      AppCompatImageView smileyImageView
  ) {
    // The 0 passed here is the count of observed local fields, so none are tracked.
    super(_bindingComponent, _root, DEFAULT_ID);
    this.imageView = imageView;
    this.rateButton = rateButton;
    this.ratingBar = ratingBar;
    this.smileyImageView = smileyImageView;
  }

  public static final int DEFAULT_ID = 0;
}
