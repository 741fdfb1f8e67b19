package adtag;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the ad-tag layout: the card, its root and the "Ad" tag and title views.
 */
public abstract class AdTagBase extends ViewDataBinding {
  public final View adTag;
  public final CardView cardView;
  public final ConstraintLayout rootLayout;
  public final View title;

  public AdTagBase(Object bindingComponent, View root, View adTag, CardView cardView, ConstraintLayout rootLayout, View title) {
    super(bindingComponent, root, 0);
    this.adTag = adTag;
    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.title = title;
  }
}
