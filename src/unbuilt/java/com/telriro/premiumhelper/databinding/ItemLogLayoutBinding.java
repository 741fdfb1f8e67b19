/*
 * Binds a single log row, a ConstraintLayout root holding one title text. inflate always ends in
 * bind, which checks only the tvTitle id and throws a NullPointerException naming it if b.g
 * returns null there.
 */
package com.telriro.premiumhelper.databinding;

import C3.a_2;
import C3.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.premiumhelper.R_2;

public final class ItemLogLayoutBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemLogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the row parent-based layout params without
    // adding it. true adds it at once, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R_2.layout.item_log_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R_2.id_2.tvTitle;
      TextView tvTitle = (TextView) b.g(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // With a single check the labelled block has one exit path; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemLogLayoutBinding((ConstraintLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
