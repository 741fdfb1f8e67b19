/*
 * Wraps the contact-support layout's root and its three required children (a send button, a text
 * field and a toolbar) in one immutable object. Callers either inflate the layout with inflate,
 * which always ends in bind, or hand an already inflated root to bind. bind checks each child id
 * in a fixed order. At the first id for which b.g returns null, it throws with that id's resource
 * name instead of returning a partly filled object.
 */
package com.telriro.premiumhelper.databinding;

import C3.a_2;
import C3.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.telriro.premiumhelper.R_2;

public final class ActivityContactSupportBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSend;

  @NonNull
  public final EditText editText;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityContactSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSend, @NonNull EditText editText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editText = editText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // the add is done separately below, so parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R_2.layout.activity_contact_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSupportBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each check, so when a break leaves this block it still holds the id
    // that failed. For example, if button_send resolves but edit_text does not, the message names
    // edit_text.
    missingId: {
      id = R_2.id_2.button_send;
      AppCompatButton buttonSend = (AppCompatButton) b.g(id, rootView);
      if (buttonSend == null) {
        break missingId;
      }

      id = R_2.id_2.edit_text;
      EditText editText = (EditText) b.g(id, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R_2.id_2.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) b.g(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after every child check passes; a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new ActivityContactSupportBinding((ConstraintLayout) rootView, buttonSend, editText,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
