/*
 * Gives typed access to the views of the fragment_remover layout and holds one bindable
 * RemoverViewModel. A concrete subclass receives the views already resolved from the inflated tree
 * and implements setViewModel. The static inflate overloads build a new tree through
 * ViewDataBinding.inflateInternal, while bind wraps a tree that already exists. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones, which do
 * the work.
 */
package ai.prinolix.photoeditor.remove.databinding;

import ai.prinolix.photoeditor.glengine.view.GLView;
import ai.prinolix.photoeditor.remove.R;
import ai.prinolix.photoeditor.remove.ui.RemoverViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class FragmentRemoverBinding extends ViewDataBinding {
  @NonNull
  public final View bgRvFeatures;

  @NonNull
  public final ImageView brushSize;

  @NonNull
  public final MaterialButton btnDraw;

  @NonNull
  public final MaterialButton btnErase;

  @NonNull
  public final MaterialButton buttonRemove;

  @NonNull
  public final TextView expiredInfoBar;

  @NonNull
  public final FrameLayout flBlocking;

  @NonNull
  public final GLView glView;

  /**
   * This is the binding of the included task bar layout rather than a plain view, so the owner can
   * push variables into it and run its bindings.
   */
  @NonNull
  public final LayoutRemoverTaskBarBinding layoutEditingTaskBar;

  @NonNull
  public final LottieAnimationView lottiePbLoading;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final MaterialButtonToggleGroup materialButtonToggleGroup;

  @NonNull
  public final CardView pbLoading;

  @NonNull
  public final TextView pbLoadingText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView trialInfoBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last value given to setViewModel and may be null. FragmentRemoverBindingImpl writes
   * it before scheduling a rebind, and getViewModel reads it back.
   */
  @Bindable
  protected RemoverViewModel mViewModel;

  /**
   * The three leading arguments go to ViewDataBinding unchanged. The remaining views arrive in the
   * same order as the public fields they fill.
   */
  protected FragmentRemoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgRvFeatures, ImageView brushSize, MaterialButton btnDraw, MaterialButton btnErase,
      MaterialButton buttonRemove, TextView expiredInfoBar, FrameLayout flBlocking, GLView glView,
      LayoutRemoverTaskBarBinding layoutEditingTaskBar, LottieAnimationView lottiePbLoading,
      LottieAnimationView lottieSuccess, MaterialButtonToggleGroup materialButtonToggleGroup,
      CardView pbLoading, TextView pbLoadingText, Toolbar toolbar, TextView trialInfoBar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgRvFeatures = bgRvFeatures;
    this.brushSize = brushSize;
    this.btnDraw = btnDraw;
    this.btnErase = btnErase;
    this.buttonRemove = buttonRemove;
    this.expiredInfoBar = expiredInfoBar;
    this.flBlocking = flBlocking;
    this.glView = glView;
    this.layoutEditingTaskBar = layoutEditingTaskBar;
    this.lottiePbLoading = lottiePbLoading;
    this.lottieSuccess = lottieSuccess;
    this.materialButtonToggleGroup = materialButtonToggleGroup;
    this.pbLoading = pbLoading;
    this.pbLoadingText = pbLoadingText;
    this.toolbar = toolbar;
    this.trialInfoBar = trialInfoBar;
    this.tvTitle = tvTitle;
  }

  /**
   * This is abstract so the concrete binding can both store the value and mark itself dirty for
   * the next bind pass.
   */
  public abstract void setViewModel(@Nullable RemoverViewModel viewModel);

  @Nullable
  public RemoverViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRemoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root, the root supplies layout params, and attachToRoot decides whether the
   * new tree is also added to it, as with LayoutInflater.
   */
  @NonNull
  public static FragmentRemoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemoverBinding>inflateInternal(inflater, R.layout.fragment_remover, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRemoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attach returns the tree detached, without layout params from any parent.
    return ViewDataBinding.<FragmentRemoverBinding>inflateInternal(inflater, R.layout.fragment_remover, null, false, component);
  }

  public static FragmentRemoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemoverBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for the given tree and layout id. The cast assumes
    // the view was inflated from fragment_remover.
    return (FragmentRemoverBinding)bind(component, view, R.layout.fragment_remover);
  }
}
