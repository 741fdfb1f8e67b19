/*
 * Binds item_secret_layout, a ConstraintLayout root with two TextViews for an item's title and
 * description. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * both children in order and builds the binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.telriro.premiumhelper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.premiumhelper.R;

public final class ItemSecretLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvItemDescription;

    @NonNull
    public final TextView tvItemTitle;

    private ItemSecretLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvItemDescription, @NonNull TextView tvItemTitle) {
        this.rootView = rootView;
        this.tvItemDescription = tvItemDescription;
        this.tvItemTitle = tvItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSecretLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSecretLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not the parent; with
        // attachToParent true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_secret_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSecretLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Description is checked before title, so if both are absent the error names
            // tvItemDescription.
            id = R.id.tvItemDescription;
            TextView tvItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvItemDescription == null) {
                break missingId;
            }

            id = R.id.tvItemTitle;
            TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTitle == null) {
                break missingId;
            }

            return new ItemSecretLayoutBinding((ConstraintLayout) rootView, tvItemDescription,
                    tvItemTitle);
        }
        // Reached only by a break. getResourceName turns id into a package:id/name string for the
        // message, ending in id/tvItemTitle when only the title is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
