/*
 * Binds item_view_rate_us_rating, a ConstraintLayout root holding an ImageView, ivReaction, and a
 * plain View called resizer. Inflation always passes through bind. bind looks up ivReaction and
 * then resizer, and throws naming whichever it finds missing first.
 */
package com.telriro.premiumhelper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.premiumhelper.R;

public final class ItemViewRateUsRatingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivReaction;

    /**
     * Typed as View, so a widget of any kind carrying the resizer id satisfies the lookup.
     */
    @NonNull
    public final View resizer;

    private ItemViewRateUsRatingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivReaction, @NonNull View resizer) {
        this.rootView = rootView;
        this.ivReaction = ivReaction;
        this.resizer = resizer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewRateUsRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewRateUsRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root comes back, not the parent; the
        // addView below needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_view_rate_us_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewRateUsRatingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivReaction;
            ImageView ivReaction = ViewBindings.findChildViewById(rootView, id);
            if (ivReaction == null) {
                break missingId;
            }

            id = R.id.resizer;
            // Because the target type is View, this lookup can fail only when the view is absent,
            // never because of its type.
            View resizer = ViewBindings.findChildViewById(rootView, id);
            if (resizer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemViewRateUsRatingBinding((ConstraintLayout) rootView, ivReaction,
                    resizer);
        }
        // id holds ivReaction's or resizer's id, depending on which break ran; getResourceName
        // gives a package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
