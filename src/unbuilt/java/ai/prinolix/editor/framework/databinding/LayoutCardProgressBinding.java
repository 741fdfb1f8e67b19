/*
 * Defines the binding for layout_card_progress. It gives typed access to a CardView container, a
 * LottieAnimationView and a TextView, and holds one bindable string, the loading text. The
 * concrete setLoadingText stores the text and schedules a rebind that pushes it into the TextView,
 * while getLoadingText just reads the stored field. The plain inflate and bind overloads use
 * DataBindingUtil's default component and route to the deprecated ones, which name the layout id.
 */
package ai.prinolix.editor.framework.databinding;

import ai.prinolix.editor.framework.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LayoutCardProgressBinding extends ViewDataBinding {

  public final CardView loaderContainer;

  public final LottieAnimationView lottiePbLoading;

  public final TextView pbLoadingText;

  @Bindable
  protected String mLoadingText;

  /**
   * The three views arrive already resolved and cast by the subclass, in the order container,
   * animation, text.
   */
  protected LayoutCardProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView loaderContainer, LottieAnimationView lottiePbLoading, TextView pbLoadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderContainer = loaderContainer;
    this.lottiePbLoading = lottiePbLoading;
    this.pbLoadingText = pbLoadingText;
  }

  /**
   * Implementations must store the value in mLoadingText, because getLoadingText reads that field.
   */
  public abstract void setLoadingText(String loadingText);

  public String getLoadingText() {
    return mLoadingText;
  }

  public static LayoutCardProgressBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCardProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCardProgressBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passing attachToRoot true adds the inflated card to root, following LayoutInflater's rules.
    return ViewDataBinding.<LayoutCardProgressBinding>inflateInternal(inflater, R.layout.layout_card_progress, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutCardProgressBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutCardProgressBinding>inflateInternal(inflater, R.layout.layout_card_progress, null, false, component);
  }

  public static LayoutCardProgressBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCardProgressBinding bind(View view, Object component) {
    // Binds a view tree that already exists instead of inflating a new one, identifying it by the
    // layout_card_progress id.
    return (LayoutCardProgressBinding)bind(component, view, R.layout.layout_card_progress);
  }
}
