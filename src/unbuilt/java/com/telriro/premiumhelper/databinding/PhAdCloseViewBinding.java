/*
 * Binds the ph_ad_close_view layout, a CardView root holding a confirmation TextView, a
 * FrameLayout container and a ProgressBar. bind looks up the three children in a fixed order and
 * stops at the first one that is absent, reporting its resource name in a NullPointerException.
 * The holder is built only when all three are found. The root itself serves as both getRoot and
 * phAdCloseView.
 */
package com.telriro.premiumhelper.databinding;

import C3.ViewBinding;
import C3.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.telriro.premiumhelper.R;

public final class PhAdCloseViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView confirmExitText;

  @NonNull
  public final FrameLayout phAdCloseContainer;

  @NonNull
  public final ProgressBar phAdCloseProgress;

  /**
   * Not a child view: bind assigns the root CardView here as well.
   */
  @NonNull
  public final CardView phAdCloseView;

  private PhAdCloseViewBinding(@NonNull CardView rootView, @NonNull TextView confirmExitText,
      @NonNull FrameLayout phAdCloseContainer, @NonNull ProgressBar phAdCloseProgress,
      @NonNull CardView phAdCloseView) {
    this.rootView = rootView;
    this.confirmExitText = confirmExitText;
    this.phAdCloseContainer = phAdCloseContainer;
    this.phAdCloseProgress = phAdCloseProgress;
    this.phAdCloseView = phAdCloseView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhAdCloseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhAdCloseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params; when attachToParent is true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.ph_ad_close_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhAdCloseViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below, so the
    // throw is written only once.
    missingId: {
      id = R.id.confirm_exit_text;
      TextView confirmExitText = ViewBindings.findChildViewById(id, rootView);
      if (confirmExitText == null) {
        break missingId;
      }

      id = R.id.ph_ad_close_container;
      FrameLayout phAdCloseContainer = ViewBindings.findChildViewById(id, rootView);
      if (phAdCloseContainer == null) {
        break missingId;
      }

      id = R.id.ph_ad_close_progress;
      ProgressBar phAdCloseProgress = ViewBindings.findChildViewById(id, rootView);
      if (phAdCloseProgress == null) {
        break missingId;
      }

      CardView phAdCloseView = (CardView) rootView;

      return new PhAdCloseViewBinding((CardView) rootView, confirmExitText, phAdCloseContainer,
          phAdCloseProgress, phAdCloseView);
    }
    // getResourceName returns the package:type/entry form; if the progress bar is missing, the
    // message ends in id/ph_ad_close_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
