/*
 * Declares the typed handle for the fragment_splash layout: public references to its views, filled
 * in by a subclass through the constructor, plus a bindable SplashViewModel slot whose setter the
 * subclass must implement. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_splash, and every bind overload ends in the inherited bind with that layout.
 * Each overload uses the default component unless one is passed in.
 */
package com.mirator.galnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;
import com.mirator.galnorio.ui.splash.SplashViewModel;

public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bError;

  @NonNull
  public final FrameLayout bannerAd;

  @NonNull
  public final Group gError;

  @NonNull
  public final Group gLoading;

  @NonNull
  public final Group gLoadingSplash;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbLoadingFull;

  @NonNull
  public final TextView tvErrorHeading;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingFull;

  /**
   * Holds the last model given to setViewModel and stays null until then; getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected SplashViewModel mViewModel;

  /**
   * The subclass passes the views it has already located in the inflated layout, and
   * _localFieldCount tells the base class how many observable sources the subclass tracks.
   */
  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton bError, Group gError, Group gLoading, Group gLoadingSplash, ImageView ivLogo,
      ProgressBar pbLoading, ProgressBar pbLoadingFull, TextView tvErrorHeading,
      TextView tvErrorMessage, TextView tvLoading, TextView tvLoadingFull, FrameLayout bannerAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bError = bError;
    this.bannerAd = bannerAd;
    this.gError = gError;
    this.gLoading = gLoading;
    this.gLoadingSplash = gLoadingSplash;
    this.ivLogo = ivLogo;
    this.pbLoading = pbLoading;
    this.pbLoadingFull = pbLoadingFull;
    this.tvErrorHeading = tvErrorHeading;
    this.tvErrorMessage = tvErrorMessage;
    this.tvLoading = tvLoading;
    this.tvLoadingFull = tvLoadingFull;
  }

  /**
   * Left to the subclass, which must store the model in mViewModel and schedule a rebind so the
   * views reflect the model's state.
   */
  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload below using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag give a detached root view with no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }

  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from fragment_splash.
    return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
  }
}
