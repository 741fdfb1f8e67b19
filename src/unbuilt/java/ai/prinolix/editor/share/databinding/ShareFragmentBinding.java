/*
 * Exposes the views of the share screen: a close button, a drag handle, a preview title, the
 * share-option list, a save animation, status text, the card and a divider line, plus one bindable
 * view model. The two save-as cards are held as nested LayoutSaveAsBinding objects rather than raw
 * views, so callers set each card's icon, premium flag and label through those bindings. The
 * inflate and bind helpers all target share_fragment and use the default component unless one is
 * given. Setting the view model is left to a subclass.
 */
package ai.prinolix.editor.share.databinding;

import ai.prinolix.editor.share.R;
import ai.prinolix.editor.share.ShareViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ShareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton closeBtn;

  @NonNull
  public final View dragView;

  @NonNull
  public final TextView ivPreviewTitle;

  @NonNull
  public final RecyclerView rvShareOptions;

  @NonNull
  public final LottieAnimationView saveAnimation;

  /**
   * A nested binding: values for this card are set on this object, not on the outer binding. Both
   * cards share one type and differ only by which field holds them.
   */
  @NonNull
  public final LayoutSaveAsBinding saveAsPdf;

  @NonNull
  public final LayoutSaveAsBinding saveAsPng;

  @NonNull
  public final AppCompatTextView saveStatus;

  @NonNull
  public final ConstraintLayout shareCard;

  @NonNull
  public final View vLine;

  /**
   * The only bindable value here; it stays null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected ShareViewModel mViewModel;

  /**
   * Ten views are stored in parameter order. Several share a type (the two plain View fields and
   * the two LayoutSaveAsBinding fields), so swapped arguments would still compile.
   */
  protected ShareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton closeBtn, View dragView, TextView ivPreviewTitle, RecyclerView rvShareOptions,
      LottieAnimationView saveAnimation, LayoutSaveAsBinding saveAsPdf,
      LayoutSaveAsBinding saveAsPng, AppCompatTextView saveStatus, ConstraintLayout shareCard,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.dragView = dragView;
    this.ivPreviewTitle = ivPreviewTitle;
    this.rvShareOptions = rvShareOptions;
    this.saveAnimation = saveAnimation;
    this.saveAsPdf = saveAsPdf;
    this.saveAsPng = saveAsPng;
    this.saveStatus = saveStatus;
    this.shareCard = shareCard;
    this.vLine = vLine;
  }

  public abstract void setViewModel(@Nullable ShareViewModel viewModel);

  @Nullable
  public ShareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the overload that supplies the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to share_fragment; root, attachToRoot and component are passed
    // through unchanged.
    return ViewDataBinding.<ShareFragmentBinding>inflateInternal(inflater, R.layout.share_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareFragmentBinding>inflateInternal(inflater, R.layout.share_fragment, null, false, component);
  }

  /**
   * Binds an already inflated view against share_fragment instead of inflating a new one.
   */
  public static ShareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareFragmentBinding)bind(component, view, R.layout.share_fragment);
  }
}
