/*
 * Binds the settings screen: a banner ad view, a fragment container and a toolbar under a
 * LinearLayout root. inflate always ends in bind. bind checks three child ids in order and throws
 * a NullPointerException naming the first one for which b.g returns null. The root is kept twice,
 * privately for getRoot and publicly as rootView, both pointing at the same view.
 */
package com.telriro.premiumhelper.databinding;

import C3.a_2;
import C3.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.telriro.ads.banner.PhShimmerBannerAdView;
import com.telriro.premiumhelper.R_2;

public final class ActivitySettingsBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Typed as PhShimmerBannerAdView, so the cast in bind throws ClassCastException if the layout
   * places any other view class under banner_container.
   */
  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView_,
      @NonNull PhShimmerBannerAdView bannerContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.bannerContainer = bannerContainer;
    this.fragmentContainer = fragmentContainer;
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes layout params; the explicit add below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R_2.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R_2.id_2.banner_container;
      PhShimmerBannerAdView bannerContainer = (PhShimmerBannerAdView) b.g(id, rootView);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R_2.id_2.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) b.g(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This cast sits between the second and third checks. A root that is not a LinearLayout
      // fails here with ClassCastException after the banner and fragment container have already
      // passed.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R_2.id_2.toolbar;
      Toolbar toolbar = (Toolbar) b.g(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, bannerContainer,
          fragmentContainer, rootView1, toolbar);
    }
    // Example: if the banner and fragment container resolve but toolbar is null, id equals
    // R_2.id_2.toolbar, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
