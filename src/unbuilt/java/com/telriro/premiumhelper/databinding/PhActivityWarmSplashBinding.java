/*
 * Binds ph_activity_warm_splash, a RelativeLayout root holding a logo ImageView, a ProgressBar, a
 * title TextView and a LinearLayoutCompat named screenShader. inflate runs into bind, which looks
 * up those four children in order. bind either returns a binding holding them all or throws with
 * the name of the first absent id. It reuses the three ph_splash ids of PhActivitySplashBinding
 * but adds screen_shader and expects a RelativeLayout root. Neither layout can be bound with the
 * other's class: one lacks screen_shader, and the other fails the ConstraintLayout cast.
 */
package com.telriro.premiumhelper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.telriro.premiumhelper.R;

public final class PhActivityWarmSplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView phSplashLogoImage;

    @NonNull
    public final ProgressBar phSplashProgress;

    @NonNull
    public final TextView phSplashTitleText;

    /**
     * Resolved like the other children; a plain LinearLayout with this id would fail the cast,
     * since LinearLayoutCompat does not extend LinearLayout.
     */
    @NonNull
    public final LinearLayoutCompat screenShader;

    private PhActivityWarmSplashBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView phSplashLogoImage, @NonNull ProgressBar phSplashProgress,
            @NonNull TextView phSplashTitleText, @NonNull LinearLayoutCompat screenShader) {
        this.rootView = rootView;
        this.phSplashLogoImage = phSplashLogoImage;
        this.phSplashProgress = phSplashProgress;
        this.phSplashTitleText = phSplashTitleText;
        this.screenShader = screenShader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhActivityWarmSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhActivityWarmSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root itself; attaching
        // below then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ph_activity_warm_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhActivityWarmSplashBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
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

            // Checked last, so a layout with every ph_splash view but no screen_shader reports
            // screen_shader.
            id = R.id.screen_shader;
            LinearLayoutCompat screenShader = ViewBindings.findChildViewById(rootView, id);
            if (screenShader == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
            return new PhActivityWarmSplashBinding((RelativeLayout) rootView, phSplashLogoImage,
                    phSplashProgress, phSplashTitleText, screenShader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
