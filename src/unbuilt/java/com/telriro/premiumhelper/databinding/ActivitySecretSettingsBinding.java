/*
 * Binds the secret settings screen: four buttons, a status container with a divider, a fragment
 * container, two recycler lists, an offering row and two texts. inflate always ends in bind. bind
 * checks twelve child ids in a fixed order and throws on the first null result from b.g, naming
 * that id. The root view is stored twice, once privately for getRoot and once in the public field
 * rootView, and both hold the same object.
 */
package com.telriro.premiumhelper.databinding;

import C3.a_2;
import C3.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telriro.premiumhelper.R_2;

public final class ActivitySecretSettingsBinding implements a_2 {
  /**
   * Returned by getRoot; the trailing underscore keeps it apart from the public rootView field,
   * which bind fills with the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnFetchRemote;

  @NonNull
  public final Button btnOnboarding;

  @NonNull
  public final Button btnRelaunch;

  @NonNull
  public final Button btnViewHideConfig;

  @NonNull
  public final ConstraintLayout containerToto;

  @NonNull
  public final View dividerToto;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView itemsRV;

  @NonNull
  public final LinearLayout offeringLayout;

  @NonNull
  public final RecyclerView paramsList;

  /**
   * Same object as rootView_, exposed publicly. The root's own id is never passed to b.g, so no
   * null check guards this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemPurchase;

  @NonNull
  public final TextView tvTotoStatus;

  private ActivitySecretSettingsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button btnFetchRemote, @NonNull Button btnOnboarding, @NonNull Button btnRelaunch,
      @NonNull Button btnViewHideConfig, @NonNull ConstraintLayout containerToto,
      @NonNull View dividerToto, @NonNull FrameLayout fragmentContainer,
      @NonNull RecyclerView itemsRV, @NonNull LinearLayout offeringLayout,
      @NonNull RecyclerView paramsList, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemPurchase, @NonNull TextView tvTotoStatus) {
    this.rootView_ = rootView_;
    this.btnFetchRemote = btnFetchRemote;
    this.btnOnboarding = btnOnboarding;
    this.btnRelaunch = btnRelaunch;
    this.btnViewHideConfig = btnViewHideConfig;
    this.containerToto = containerToto;
    this.dividerToto = dividerToto;
    this.fragmentContainer = fragmentContainer;
    this.itemsRV = itemsRV;
    this.offeringLayout = offeringLayout;
    this.paramsList = paramsList;
    this.rootView = rootView;
    this.tvItemPurchase = tvItemPurchase;
    this.tvTotoStatus = tvTotoStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySecretSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecretSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; adding to it happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R_2.layout.activity_secret_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecretSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this labelled block with id set to the check that failed, which the
    // message after the block relies on.
    missingId: {
      id = R_2.id_2.btnFetchRemote;
      Button btnFetchRemote = (Button) b.g(id, rootView);
      if (btnFetchRemote == null) {
        break missingId;
      }

      id = R_2.id_2.btn_onboarding;
      Button btnOnboarding = (Button) b.g(id, rootView);
      if (btnOnboarding == null) {
        break missingId;
      }

      id = R_2.id_2.btn_relaunch;
      Button btnRelaunch = (Button) b.g(id, rootView);
      if (btnRelaunch == null) {
        break missingId;
      }

      id = R_2.id_2.btnViewHideConfig;
      Button btnViewHideConfig = (Button) b.g(id, rootView);
      if (btnViewHideConfig == null) {
        break missingId;
      }

      id = R_2.id_2.containerToto;
      ConstraintLayout containerToto = (ConstraintLayout) b.g(id, rootView);
      if (containerToto == null) {
        break missingId;
      }

      id = R_2.id_2.dividerToto;
      // Kept as plain View with no cast, so any view class under this id is accepted.
      View dividerToto = b.g(id, rootView);
      if (dividerToto == null) {
        break missingId;
      }

      id = R_2.id_2.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) b.g(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R_2.id_2.itemsRV;
      RecyclerView itemsRV = (RecyclerView) b.g(id, rootView);
      if (itemsRV == null) {
        break missingId;
      }

      id = R_2.id_2.offeringLayout;
      LinearLayout offeringLayout = (LinearLayout) b.g(id, rootView);
      if (offeringLayout == null) {
        break missingId;
      }

      id = R_2.id_2.paramsList;
      RecyclerView paramsList = (RecyclerView) b.g(id, rootView);
      if (paramsList == null) {
        break missingId;
      }

      // This cast sits among the child checks. It cannot be null because rootView is the argument
      // itself, but a root of another type throws ClassCastException here, before the last two ids
      // are checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R_2.id_2.tvItemPurchase;
      TextView tvItemPurchase = (TextView) b.g(id, rootView);
      if (tvItemPurchase == null) {
        break missingId;
      }

      id = R_2.id_2.tvTotoStatus;
      TextView tvTotoStatus = (TextView) b.g(id, rootView);
      if (tvTotoStatus == null) {
        break missingId;
      }

      // The first argument and rootView1 are the same root, cast twice to the same type; one fills
      // rootView_ and the other fills the public rootView.
      return new ActivitySecretSettingsBinding((ConstraintLayout) rootView, btnFetchRemote,
          btnOnboarding, btnRelaunch, btnViewHideConfig, containerToto, dividerToto,
          fragmentContainer, itemsRV, offeringLayout, paramsList, rootView1, tvItemPurchase,
          tvTotoStatus);
    }
    // Example: if the four buttons resolve but containerToto is null, id was last set to
    // R_2.id_2.containerToto, so the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
