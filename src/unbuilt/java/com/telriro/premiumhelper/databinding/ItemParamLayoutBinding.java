/*
 * Binds one key/value row, a ConstraintLayout root holding a key text and a value text. inflate
 * always ends in bind. bind checks tvItemKey and then tvItemValue, and throws naming whichever one
 * first gets a null result from b.g.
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

public final class ItemParamLayoutBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemKey;

  @NonNull
  public final TextView tvItemValue;

  private ItemParamLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemKey,
      @NonNull TextView tvItemValue) {
    this.rootView = rootView;
    this.tvItemKey = tvItemKey;
    this.tvItemValue = tvItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params during inflation; the explicit add below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R_2.layout.item_param_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current check. If tvItemKey resolves but tvItemValue is null, id still equals
    // R_2.id_2.tvItemValue when the block is left, so the message names tvItemValue and not
    // tvItemKey.
    missingId: {
      id = R_2.id_2.tvItemKey;
      TextView tvItemKey = (TextView) b.g(id, rootView);
      if (tvItemKey == null) {
        break missingId;
      }

      id = R_2.id_2.tvItemValue;
      TextView tvItemValue = (TextView) b.g(id, rootView);
      if (tvItemValue == null) {
        break missingId;
      }

      // The root is cast only after both children pass; a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new ItemParamLayoutBinding((ConstraintLayout) rootView, tvItemKey, tvItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
