/*
 * Wraps the ph_ad_close_background layout, whose root is a single FrameLayout, in a typed holder.
 * Both inflate overloads end in bind, which rejects a null root and then casts it, so getRoot and
 * phAdCloseBackground return one and the same view.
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

public final class PhAdCloseBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both constructor arguments.
   */
  @NonNull
  public final FrameLayout phAdCloseBackground;

  private PhAdCloseBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout phAdCloseBackground) {
    this.rootView = rootView;
    this.phAdCloseBackground = phAdCloseBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhAdCloseBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhAdCloseBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params; attaching
    // happens in the addView branch below.
    View root = inflater.inflate(R.layout.ph_ad_close_background, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhAdCloseBackgroundBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout phAdCloseBackground = (FrameLayout) rootView;

    return new PhAdCloseBackgroundBinding((FrameLayout) rootView, phAdCloseBackground);
  }
}
