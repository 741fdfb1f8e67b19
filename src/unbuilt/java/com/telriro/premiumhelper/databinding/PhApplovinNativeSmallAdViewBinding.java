/*
 * Binds the ph_applovin_native_small_ad_view layout: a ConstraintLayout with notification, body,
 * sponsored-label and title TextViews, an icon ImageView and a call-to-action Button. Compared
 * with the medium layout it has no ad-choices or media container. bind resolves the six children
 * in order, stops at the first missing one and throws with its resource name. The root doubles as
 * nativeAdContent.
 */
package com.telriro.premiumhelper.databinding;

import C3.ViewBinding;
import C3.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.premiumhelper.R;

public final class PhApplovinNativeSmallAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  /**
   * Points at the root ConstraintLayout itself, not at a child, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout nativeAdContent;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView nativeAdTitle;

  private PhApplovinNativeSmallAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adNotificationView, @NonNull TextView nativeAdBody,
      @NonNull Button nativeAdCallToAction, @NonNull ConstraintLayout nativeAdContent,
      @NonNull ImageView nativeAdIcon, @NonNull TextView nativeAdSponsoredLabel,
      @NonNull TextView nativeAdTitle) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdContent = nativeAdContent;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhApplovinNativeSmallAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhApplovinNativeSmallAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attachment is done separately, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ph_applovin_native_small_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhApplovinNativeSmallAdViewBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, so the id that was last set is the one that
    // failed.
    int id;
    // Breaking from this labelled block sends every missing-view case to the single throw after
    // it.
    missingId: {
      id = R.id.ad_notification_view;
      TextView adNotificationView = ViewBindings.findChildViewById(id, rootView);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.native_ad_body;
      TextView nativeAdBody = ViewBindings.findChildViewById(id, rootView);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      Button nativeAdCallToAction = ViewBindings.findChildViewById(id, rootView);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      // The root is cast between lookups without updating id; a root of the wrong type throws
      // ClassCastException here after three children resolved.
      ConstraintLayout nativeAdContent = (ConstraintLayout) rootView;

      id = R.id.native_ad_icon;
      ImageView nativeAdIcon = ViewBindings.findChildViewById(id, rootView);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_sponsored_label;
      TextView nativeAdSponsoredLabel = ViewBindings.findChildViewById(id, rootView);
      if (nativeAdSponsoredLabel == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(id, rootView);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // Only reached when all six children were found.
      return new PhApplovinNativeSmallAdViewBinding((ConstraintLayout) rootView, adNotificationView,
          nativeAdBody, nativeAdCallToAction, nativeAdContent, nativeAdIcon,
          nativeAdSponsoredLabel, nativeAdTitle);
    }
    // Example: with native_ad_sponsored_label absent, the lookups stop at that step and the
    // message ends in id/native_ad_sponsored_label; the title is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
