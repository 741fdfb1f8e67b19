/*
 * Declares the language screen's continue button, language list and ad container as fields filled
 * once at construction. Every inflate and bind call is passed to the data binding framework with
 * this layout's id. The framework's mapper picks the concrete binding,
 * FragmentLanguageBindingImpl, after checking the root's tag, so callers work only with this
 * abstract type.
 */
package com.mirator.galnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirator.galnorio.R;

/**
 * Binding of fragment_language: the views its screen looks up. The layout binds no variables.
 */
public abstract class FragmentLanguageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final FrameLayout nativeAd;

  protected FragmentLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton continueBtn, RecyclerView languageList, FrameLayout nativeAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.languageList = languageList;
    this.nativeAd = nativeAd;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere; the caller adds it itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and hands the root to the mapper, which builds the
    // binding for R.layout.fragment_language.
    return ViewDataBinding.<FragmentLanguageBinding>inflateInternal(inflater, R.layout.fragment_language, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLanguageBinding>inflateInternal(inflater, R.layout.fragment_language, null, false, component);
  }

  public static FragmentLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns FragmentLanguageBindingImpl for this layout id;
    // the mapper throws IllegalArgumentException when the view's tag does not match.
    return (FragmentLanguageBinding)bind(component, view, R.layout.fragment_language);
  }
}
