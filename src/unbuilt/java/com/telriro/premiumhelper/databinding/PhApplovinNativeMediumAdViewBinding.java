/*
 * Binds the ph_applovin_native_medium_ad_view layout, a ConstraintLayout that holds the pieces of
 * a native ad. These are ad-choices and media FrameLayouts, title, body, sponsored-label and
 * notification TextViews, an icon and a call-to-action Button. Both inflate overloads lead to
 * bind, which resolves eight children by id in a fixed order and throws on the first one that is
 * absent, naming it by resource name. The root is exposed twice, as getRoot and as
 * nativeAdContent.
 */
package com.telriro.premiumhelper.databinding;

import C3.ViewBinding;
import C3.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.premiumhelper.R;

public final class PhApplovinNativeMediumAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adChoicesContainer;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  /**
   * Not looked up by id: bind stores the root ConstraintLayout here, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout nativeAdContent;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView nativeAdTitle;

  private PhApplovinNativeMediumAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adChoicesContainer, @NonNull TextView adNotificationView,
      @NonNull FrameLayout mediaViewContainer, @NonNull TextView nativeAdBody,
      @NonNull Button nativeAdCallToAction, @NonNull ConstraintLayout nativeAdContent,
      @NonNull ImageView nativeAdIcon, @NonNull TextView nativeAdSponsoredLabel,
      @NonNull TextView nativeAdTitle) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.adNotificationView = adNotificationView;
    this.mediaViewContainer = mediaViewContainer;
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
  public static PhApplovinNativeMediumAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhApplovinNativeMediumAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.ph_applovin_native_medium_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhApplovinNativeMediumAdViewBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so the error path can report which child was
    // missing.
    int id;
    // Any null lookup breaks out of this block straight to the throw below, and later lookups are
    // skipped.
    missingId: {
      id = R.id.ad_choices_container;
      FrameLayout adChoicesContainer = ViewBindings.findChildViewById(id, rootView);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.ad_notification_view;
      TextView adNotificationView = ViewBindings.findChildViewById(id, rootView);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = ViewBindings.findChildViewById(id, rootView);
      if (mediaViewContainer == null) {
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

      // The root is cast here instead of looked up, so no id is recorded for it. A root that is
      // not a ConstraintLayout throws ClassCastException only after the first five children were
      // found.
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

      // Reached only when all eight lookups returned views; the root is cast again for the
      // rootView slot.
      return new PhApplovinNativeMediumAdViewBinding((ConstraintLayout) rootView,
          adChoicesContainer, adNotificationView, mediaViewContainer, nativeAdBody,
          nativeAdCallToAction, nativeAdContent, nativeAdIcon, nativeAdSponsoredLabel, nativeAdTitle);
    }
    // If, say, native_ad_icon is absent, id still holds R.id.native_ad_icon when the block is
    // left, so the message ends in id/native_ad_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
