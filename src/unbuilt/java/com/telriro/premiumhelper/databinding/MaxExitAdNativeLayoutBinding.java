/*
 * Binds max_exit_ad_native_layout, a FrameLayout root holding thirteen required child views: text
 * views, a button, an image, a rating bar and several nested containers. inflate funnels into
 * bind, which resolves all thirteen children in a fixed order. It constructs the binding only when
 * every one is present. The first absent id stops the chain and is reported in a
 * NullPointerException, so a layout missing several views reports only the earliest of them in
 * that order.
 */
package com.telriro.premiumhelper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.premiumhelper.R;

public final class MaxExitAdNativeLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it with the same view it searched.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout adChoicesContainer;

    @NonNull
    public final TextView adNotificationView;

    @NonNull
    public final LinearLayout adOptionsView;

    @NonNull
    public final TextView advertiserTextView;

    @NonNull
    public final TextView bodyTextView;

    @NonNull
    public final Button ctaButton;

    @NonNull
    public final ConstraintLayout headingLayout;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final FrameLayout mediaViewContainer;

    @NonNull
    public final ConstraintLayout nativeAdLayout;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private, so only bind creates instances and every field is non-null once constructed.
     * Parameters follow the field order, which is alphabetical by id.
     */
    private MaxExitAdNativeLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout adChoicesContainer, @NonNull TextView adNotificationView,
            @NonNull LinearLayout adOptionsView, @NonNull TextView advertiserTextView,
            @NonNull TextView bodyTextView, @NonNull Button ctaButton,
            @NonNull ConstraintLayout headingLayout, @NonNull ImageView iconImageView,
            @NonNull FrameLayout mediaViewContainer, @NonNull ConstraintLayout nativeAdLayout,
            @NonNull FrameLayout progressLayout, @NonNull RatingBar ratingBar,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.adChoicesContainer = adChoicesContainer;
        this.adNotificationView = adNotificationView;
        this.adOptionsView = adOptionsView;
        this.advertiserTextView = advertiserTextView;
        this.bodyTextView = bodyTextView;
        this.ctaButton = ctaButton;
        this.headingLayout = headingLayout;
        this.iconImageView = iconImageView;
        this.mediaViewContainer = mediaViewContainer;
        this.nativeAdLayout = nativeAdLayout;
        this.progressLayout = progressLayout;
        this.ratingBar = ratingBar;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaxExitAdNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater drops the layout_* attributes of the XML root, so the
        // caller must attach the view with suitable params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaxExitAdNativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root rather than the parent,
        // which bind needs. The manual addView requires parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.max_exit_ad_native_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaxExitAdNativeLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in alphabetical id order, which decides which id is reported: with both
            // ad_choices_container and title_text_view missing, the message names
            // ad_choices_container.
            id = R.id.ad_choices_container;
            LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
            if (adChoicesContainer == null) {
                break missingId;
            }

            id = R.id.ad_notification_view;
            TextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
            if (adNotificationView == null) {
                break missingId;
            }

            id = R.id.ad_options_view;
            LinearLayout adOptionsView = ViewBindings.findChildViewById(rootView, id);
            if (adOptionsView == null) {
                break missingId;
            }

            // This id is spelled advertiser_textView, with a capital V unlike the other ids, and
            // the layout must use exactly that spelling.
            id = R.id.advertiser_textView;
            TextView advertiserTextView = ViewBindings.findChildViewById(rootView, id);
            if (advertiserTextView == null) {
                break missingId;
            }

            id = R.id.body_text_view;
            TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
            if (bodyTextView == null) {
                break missingId;
            }

            id = R.id.cta_button;
            // A view with this id that is not a Button fails here with ClassCastException instead
            // of producing the missing-id message.
            Button ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            id = R.id.heading_layout;
            ConstraintLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
            if (headingLayout == null) {
                break missingId;
            }

            id = R.id.icon_image_view;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.media_view_container;
            FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaViewContainer == null) {
                break missingId;
            }

            // Nested containers use the same descendant search, which is recursive below each
            // child, so they may sit at any depth under the root.
            id = R.id.native_ad_layout;
            ConstraintLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdLayout == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Arguments follow the constructor's alphabetical order; the FrameLayout cast fails if
            // the layout root is another type.
            return new MaxExitAdNativeLayoutBinding((FrameLayout) rootView, adChoicesContainer,
                    adNotificationView, adOptionsView, advertiserTextView, bodyTextView, ctaButton,
                    headingLayout, iconImageView, mediaViewContainer, nativeAdLayout, progressLayout,
                    ratingBar, titleTextView);
        }
        // id still holds the last value assigned before the break, which is the id whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
