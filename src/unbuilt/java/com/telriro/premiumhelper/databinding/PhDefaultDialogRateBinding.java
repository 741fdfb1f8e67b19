/*
 * Binds the ph_default_dialog_rate layout, a CardView root with a Guideline, three ImageView
 * buttons (dismiss, negative, positive) and title and subtitle TextViews. bind looks up the six
 * children in a fixed order and throws a NullPointerException naming the first one that is absent.
 * The holder is built only when every lookup succeeds. Unlike the close-view binding, the root is
 * kept only as rootView and is not exposed under a second field.
 */
package com.telriro.premiumhelper.databinding;

import C3.ViewBinding;
import C3.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.telriro.premiumhelper.R;

public final class PhDefaultDialogRateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A Guideline is looked up like any other child, so a layout without it fails binding even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView rateDialogDismissButton;

  @NonNull
  public final ImageView rateDialogNegativeButton;

  @NonNull
  public final ImageView rateDialogPositiveButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private PhDefaultDialogRateBinding(@NonNull CardView rootView, @NonNull Guideline guideline,
      @NonNull ImageView rateDialogDismissButton, @NonNull ImageView rateDialogNegativeButton,
      @NonNull ImageView rateDialogPositiveButton, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.rateDialogDismissButton = rateDialogDismissButton;
    this.rateDialogNegativeButton = rateDialogNegativeButton;
    this.rateDialogPositiveButton = rateDialogPositiveButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhDefaultDialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhDefaultDialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.ph_default_dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhDefaultDialogRateBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the error message can name the missing child.
    int id;
    // A null from any lookup breaks here to the shared throw, skipping the remaining lookups.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(id, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rate_dialog_dismiss_button;
      ImageView rateDialogDismissButton = ViewBindings.findChildViewById(id, rootView);
      if (rateDialogDismissButton == null) {
        break missingId;
      }

      id = R.id.rate_dialog_negative_button;
      ImageView rateDialogNegativeButton = ViewBindings.findChildViewById(id, rootView);
      if (rateDialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.rate_dialog_positive_button;
      ImageView rateDialogPositiveButton = ViewBindings.findChildViewById(id, rootView);
      if (rateDialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(id, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView only now, after all six children were found; another root
      // type throws ClassCastException here.
      return new PhDefaultDialogRateBinding((CardView) rootView, guideline,
          rateDialogDismissButton, rateDialogNegativeButton, rateDialogPositiveButton, subtitle,
          title);
    }
    // For example, a layout lacking rate_dialog_negative_button leaves id at that value, so the
    // message ends in id/rate_dialog_negative_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
