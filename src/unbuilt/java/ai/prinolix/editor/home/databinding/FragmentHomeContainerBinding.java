/*
 * Declares the view handles and two bindable variables for the home container layout, on top of
 * the AndroidX data-binding base class. Besides plain views such as the drawer, the navigation
 * view, the toolbar and the loading animation, it exposes generalSettings, a nested
 * GeneralSettingsBinding with its own typed fields. Instances come from the inflate overloads, all
 * of which end in inflateInternal with the fragment_home_container layout, or from bind on a view
 * that already exists. The concrete subclass implements both setters.
 */
package ai.prinolix.editor.home.databinding;

import ai.prinolix.editor.home.R;
import ai.prinolix.editor.home.model.PurchasePackageModel;
import ai.prinolix.editor.home.ui.container.SettingViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

@SuppressWarnings("deprecation")
public abstract class FragmentHomeContainerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flBlocking;

  /**
   * A nested binding for a sub-layout. Its own views and variables are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final GeneralSettingsBinding generalSettings;

  @NonNull
  public final LottieAnimationView lottiePbLoading;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each m-prefixed variable holds the last value given to its setter. The getters only return it,
   * and the abstract setters leave storing and rebinding to the subclass.
   */
  @Bindable
  protected PurchasePackageModel mPackageModel;

  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The views are passed in
   * the order of the fields they fill.
   */
  protected FragmentHomeContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, DrawerLayout drawerLayout, FrameLayout flBlocking,
      GeneralSettingsBinding generalSettings, LottieAnimationView lottiePbLoading,
      NavigationView navView, MaterialToolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.drawerLayout = drawerLayout;
    this.flBlocking = flBlocking;
    this.generalSettings = generalSettings;
    this.lottiePbLoading = lottiePbLoading;
    this.navView = navView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  public abstract void setPackageModel(@Nullable PurchasePackageModel packageModel);

  @Nullable
  public PurchasePackageModel getPackageModel() {
    return mPackageModel;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. With attachToRoot true the layout is added to root;
    // with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeContainerBinding>inflateInternal(inflater, R.layout.fragment_home_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned root is detached, and the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentHomeContainerBinding>inflateInternal(inflater, R.layout.fragment_home_container, null, false, component);
  }

  public static FragmentHomeContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_home_container.
    return (FragmentHomeContainerBinding)bind(component, view, R.layout.fragment_home_container);
  }
}
