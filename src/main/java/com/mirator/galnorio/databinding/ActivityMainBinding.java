/*
 * Gives typed access to activity_main's root FrameLayout and its navigation host container. Both
 * inflate overloads end in bind, which looks the container up by id and fails at once if it is
 * absent, so a returned binding always has both views.
 */
package com.mirator.galnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.mirator.galnorio.R;

/**
 * View binding of activity_main: the root and the container of the main navigation host.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContentMain;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHostFragmentContentMain) {
    this.rootView = rootView;
    this.navHostFragmentContentMain = navHostFragmentContentMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own view rather than the parent, which bind
    // needs. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    FragmentContainerView navHostFragmentContentMain =
        rootView.findViewById(R.id.nav_host_fragment_content_main);
    if (navHostFragmentContentMain == null) {
      String missingId = rootView.getResources().getResourceName(R.id.nav_host_fragment_content_main);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root view itself to be a FrameLayout.
    return new ActivityMainBinding((FrameLayout) rootView, navHostFragmentContentMain);
  }
}
