/*
 * Binds the logs screen: back and share icons, an open-logs container, a WebView, a log list and a
 * toolbar built as a ConstraintLayout. inflate always ends in bind. bind checks six ids in
 * declaration order and throws on the first null result from b.g with that id's resource name. The
 * constructor is private, so every instance comes from bind with all fields set.
 */
package com.telriro.premiumhelper.databinding;

import C3.a_2;
import C3.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telriro.premiumhelper.R_2;

public final class FragmentLogsBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShareLog;

  @NonNull
  public final ConstraintLayout logsOpenLayout;

  @NonNull
  public final WebView logsWebView;

  @NonNull
  public final RecyclerView rvLogs;

  /**
   * This toolbar is a ConstraintLayout, not a Toolbar widget, so only ConstraintLayout methods are
   * available through this field.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentLogsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivShareLog, @NonNull ConstraintLayout logsOpenLayout,
      @NonNull WebView logsWebView, @NonNull RecyclerView rvLogs,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShareLog = ivShareLog;
    this.logsOpenLayout = logsOpenLayout;
    this.logsWebView = logsWebView;
    this.rvLogs = rvLogs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; adding the view is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R_2.layout.fragment_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each check so that any break leaves the id of the failing view for the
    // message below.
    missingId: {
      id = R_2.id_2.ivBack;
      ImageView ivBack = (ImageView) b.g(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R_2.id_2.ivShareLog;
      ImageView ivShareLog = (ImageView) b.g(id, rootView);
      if (ivShareLog == null) {
        break missingId;
      }

      id = R_2.id_2.logsOpenLayout;
      ConstraintLayout logsOpenLayout = (ConstraintLayout) b.g(id, rootView);
      if (logsOpenLayout == null) {
        break missingId;
      }

      id = R_2.id_2.logsWebView;
      WebView logsWebView = (WebView) b.g(id, rootView);
      if (logsWebView == null) {
        break missingId;
      }

      id = R_2.id_2.rvLogs;
      RecyclerView rvLogs = (RecyclerView) b.g(id, rootView);
      if (rvLogs == null) {
        break missingId;
      }

      // The same id name is cast to Toolbar in ActivitySettingsBinding and to MaterialToolbar in
      // ActivityContactSupportBinding; each binding reads only its own layout, so this cast only
      // has to match fragment_logs.
      id = R_2.id_2.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) b.g(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLogsBinding((ConstraintLayout) rootView, ivBack, ivShareLog,
          logsOpenLayout, logsWebView, rvLogs, toolbar);
    }
    // Example: if ivBack, ivShareLog, logsOpenLayout and logsWebView resolve but rvLogs is null,
    // the message names rvLogs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
