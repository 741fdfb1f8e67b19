/*
 * Binds the premium screen layout: two spacers, close and call-to-action controls, offer, price
 * and terms texts, a progress bar, and two included sub-layouts that get their own nested binding
 * objects. inflate always ends in bind. bind checks twelve child ids in declaration order and
 * stops at the first null result from b.g with a NullPointerException naming that id. All views
 * are public final fields set once by the private constructor, so every instance comes from bind
 * with each field filled.
 */
package com.telriro.premiumhelper.databinding;

import C3.a_2;
import C3.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.premiumhelper.R_2;

public final class ActivityPremiumBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space betweenHeaderAndFeatures;

  @NonNull
  public final Space betweenXAndHeader;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnCta;

  /**
   * Holds a nested binding rather than the raw view, so children of the included sub-layout are
   * reached through that binding's own fields; headerLayout below works the same way.
   */
  @NonNull
  public final PhFeaturesTableBinding featuresLayout;

  @NonNull
  public final PhHeaderBinding headerLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView startLikeProTryLimitedButton;

  @NonNull
  public final TextView tvOfferInfo;

  @NonNull
  public final TextView tvPriceCurrent;

  @NonNull
  public final TextView tvPriceOld;

  @NonNull
  public final TextView tvTerms;

  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space betweenHeaderAndFeatures, @NonNull Space betweenXAndHeader,
      @NonNull ImageView btnClose, @NonNull TextView btnCta,
      @NonNull PhFeaturesTableBinding featuresLayout, @NonNull PhHeaderBinding headerLayout,
      @NonNull ProgressBar progress, @NonNull TextView startLikeProTryLimitedButton,
      @NonNull TextView tvOfferInfo, @NonNull TextView tvPriceCurrent,
      @NonNull TextView tvPriceOld, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.betweenHeaderAndFeatures = betweenHeaderAndFeatures;
    this.betweenXAndHeader = betweenXAndHeader;
    this.btnClose = btnClose;
    this.btnCta = btnCta;
    this.featuresLayout = featuresLayout;
    this.headerLayout = headerLayout;
    this.progress = progress;
    this.startLikeProTryLimitedButton = startLikeProTryLimitedButton;
    this.tvOfferInfo = tvOfferInfo;
    this.tvPriceCurrent = tvPriceCurrent;
    this.tvPriceOld = tvPriceOld;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that parent only supplies layout params; the view is
    // added by hand afterwards, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R_2.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the check in progress, so the code after this labelled block can
    // name the view that was missing; any break jumps straight there and no binding is built.
    missingId: {
      id = R_2.id_2.between_header_and_features;
      Space betweenHeaderAndFeatures = (Space) b.g(id, rootView);
      if (betweenHeaderAndFeatures == null) {
        break missingId;
      }

      id = R_2.id_2.between_x_and_header;
      Space betweenXAndHeader = (Space) b.g(id, rootView);
      if (betweenXAndHeader == null) {
        break missingId;
      }

      id = R_2.id_2.btnClose;
      ImageView btnClose = (ImageView) b.g(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R_2.id_2.btnCta;
      TextView btnCta = (TextView) b.g(id, rootView);
      if (btnCta == null) {
        break missingId;
      }

      // The two include roots are kept as plain View, with no cast, because they are turned into
      // nested bindings below; the null check runs first so a missing include reports this id
      // rather than failing inside the nested bind.
      id = R_2.id_2.features_layout;
      View featuresLayout = b.g(id, rootView);
      if (featuresLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before the later ids are checked, so a
      // later missing view still discards this nested binding along with everything else.
      PhFeaturesTableBinding binding_featuresLayout = PhFeaturesTableBinding.bind(featuresLayout);

      id = R_2.id_2.header_layout;
      View headerLayout = b.g(id, rootView);
      if (headerLayout == null) {
        break missingId;
      }
      PhHeaderBinding binding_headerLayout = PhHeaderBinding.bind(headerLayout);

      id = R_2.id_2.progress;
      ProgressBar progress = (ProgressBar) b.g(id, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R_2.id_2.start_like_pro_try_limited_button;
      TextView startLikeProTryLimitedButton = (TextView) b.g(id, rootView);
      if (startLikeProTryLimitedButton == null) {
        break missingId;
      }

      id = R_2.id_2.tvOfferInfo;
      TextView tvOfferInfo = (TextView) b.g(id, rootView);
      if (tvOfferInfo == null) {
        break missingId;
      }

      id = R_2.id_2.tvPriceCurrent;
      TextView tvPriceCurrent = (TextView) b.g(id, rootView);
      if (tvPriceCurrent == null) {
        break missingId;
      }

      id = R_2.id_2.tvPriceOld;
      TextView tvPriceOld = (TextView) b.g(id, rootView);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R_2.id_2.tvTerms;
      TextView tvTerms = (TextView) b.g(id, rootView);
      if (tvTerms == null) {
        break missingId;
      }

      return new ActivityPremiumBinding((ConstraintLayout) rootView, betweenHeaderAndFeatures,
          betweenXAndHeader, btnClose, btnCta, binding_featuresLayout, binding_headerLayout,
          progress, startLikeProTryLimitedButton, tvOfferInfo, tvPriceCurrent, tvPriceOld, tvTerms);
    }
    // Example: if tvPriceOld is null after the ten checks before it passed, id was last set to
    // R_2.id_2.tvPriceOld, and the exception text ends with that entry, in the package:type/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
