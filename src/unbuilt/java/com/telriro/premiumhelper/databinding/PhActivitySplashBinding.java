/*
 * Binds ph_activity_splash, a ConstraintLayout root with a logo ImageView, a ProgressBar and a
 * title TextView. inflate delegates to bind, which looks up the three children in that order and
 * throws naming the first missing one. The root is also exposed as the public field root, so root
 * and getRoot refer to the same ConstraintLayout.
 */
package com.telriro.premiumhelper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.premiumhelper.R;

public final class PhActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView phSplashLogoImage;

    @NonNull
    public final ProgressBar phSplashProgress;

    @NonNull
    public final TextView phSplashTitleText;

    /**
     * Not a child lookup: bind assigns the layout root here, the same object rootView holds.
     */
    @NonNull
    public final ConstraintLayout root;

    private PhActivitySplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView phSplashLogoImage, @NonNull ProgressBar phSplashProgress,
            @NonNull TextView phSplashTitleText, @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.phSplashLogoImage = phSplashLogoImage;
        this.phSplashProgress = phSplashProgress;
        this.phSplashTitleText = phSplashTitleText;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root rather than the parent; the
        // addView below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ph_activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhActivitySplashBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The logo is checked first, so a layout lacking all three views reports
            // ph_splash_logo_image.
            id = R.id.ph_splash_logo_image;
            ImageView phSplashLogoImage = ViewBindings.findChildViewById(rootView, id);
            if (phSplashLogoImage == null) {
                break missingId;
            }

            id = R.id.ph_splash_progress;
            ProgressBar phSplashProgress = ViewBindings.findChildViewById(rootView, id);
            if (phSplashProgress == null) {
                break missingId;
            }

            id = R.id.ph_splash_title_text;
            TextView phSplashTitleText = ViewBindings.findChildViewById(rootView, id);
            if (phSplashTitleText == null) {
                break missingId;
            }

            // Needs no lookup, since the root itself fills this field. A root that is not a
            // ConstraintLayout throws ClassCastException here, before the constructor runs.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new PhActivitySplashBinding((ConstraintLayout) rootView, phSplashLogoImage,
                    phSplashProgress, phSplashTitleText, root);
        }
        // Only break statements reach this line, so id always names a failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
