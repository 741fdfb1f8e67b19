/*
 * Wraps the ph_ad_close_error_view layout, which exposes no child views, so the holder keeps only
 * its FrameLayout root. Inflation inflates without attaching, optionally adds the view to the
 * parent, and then binds it.
 */
package com.telriro.premiumhelper.databinding;

import C3.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telriro.premiumhelper.R;

public final class PhAdCloseErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PhAdCloseErrorViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhAdCloseErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhAdCloseErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.ph_ad_close_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhAdCloseErrorViewBinding bind(@NonNull View rootView) {
    // Null is rejected with the parameter name before the cast can run; a non-FrameLayout root
    // then fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PhAdCloseErrorViewBinding((FrameLayout) rootView);
  }
}
