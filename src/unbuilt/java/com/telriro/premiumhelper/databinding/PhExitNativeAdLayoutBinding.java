/*
 * Binds the ph_exit_native_ad_layout layout, whose root is a NativeAdView holding twelve named
 * children. These include the ad text views, icon, MediaView, RatingBar, call-to-action Button,
 * layout containers and a progress FrameLayout. bind resolves the children in a fixed order, and
 * on the first one that is absent it throws a NullPointerException carrying that view's resource
 * name. Only after all twelve are found is the root cast to NativeAdView and the holder built.
 * Unlike the medium native-ad binding, the content layout here is a child found by id, not the
 * root.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telriro.premiumhelper.R;

public final class PhExitNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  /**
   * A LinearLayout here, whereas the medium native-ad binding finds a FrameLayout under the same
   * id.
   */
  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final ConstraintLayout headingLayout;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final ImageView nativeAdIcon;

  /**
   * Found by id as a child, so it is a separate view from the NativeAdView root.
   */
  @NonNull
  public final ConstraintLayout nativeAdLayout;

  /**
   * The media view type comes from the ads library, so the layout must declare that exact class at
   * this id for the typed lookup to match.
   */
  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final RatingBar ratingBar;

  private PhExitNativeAdLayoutBinding(@NonNull NativeAdView rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull TextView adNotificationView,
      @NonNull ConstraintLayout headingLayout, @NonNull TextView nativeAdBody,
      @NonNull Button nativeAdCallToAction, @NonNull ImageView nativeAdIcon,
      @NonNull ConstraintLayout nativeAdLayout, @NonNull MediaView nativeAdMedia,
      @NonNull TextView nativeAdSponsoredLabel, @NonNull TextView nativeAdTitle,
      @NonNull FrameLayout progressLayout, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.adNotificationView = adNotificationView;
    this.headingLayout = headingLayout;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdLayout = nativeAdLayout;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
    this.progressLayout = progressLayout;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhExitNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhExitNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only affects layout params; adding happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ph_exit_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhExitNativeAdLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the child that was not found.
    int id;
    // Every missing child breaks out of this block to the single throw below; later lookups do not
    // run.
    missingId: {
      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(id, rootView);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.ad_notification_view;
      TextView adNotificationView = ViewBindings.findChildViewById(id, rootView);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.heading_layout;
      ConstraintLayout headingLayout = ViewBindings.findChildViewById(id, rootView);
      if (headingLayout == null) {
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

      id = R.id.native_ad_icon;
      ImageView nativeAdIcon = ViewBindings.findChildViewById(id, rootView);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      ConstraintLayout nativeAdLayout = ViewBindings.findChildViewById(id, rootView);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      MediaView nativeAdMedia = ViewBindings.findChildViewById(id, rootView);
      if (nativeAdMedia == null) {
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

      // The progress container is required like the ad views; a layout without progress_layout
      // cannot be bound.
      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(id, rootView);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(id, rootView);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast to NativeAdView only after all twelve lookups succeed; any other root
      // type throws ClassCastException here.
      return new PhExitNativeAdLayoutBinding((NativeAdView) rootView, adChoicesContainer,
          adNotificationView, headingLayout, nativeAdBody, nativeAdCallToAction, nativeAdIcon,
          nativeAdLayout, nativeAdMedia, nativeAdSponsoredLabel, nativeAdTitle, progressLayout,
          ratingBar);
    }
    // For example, a missing rating_bar, the last lookup, means every other child was found, and
    // the message ends in id/rating_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
