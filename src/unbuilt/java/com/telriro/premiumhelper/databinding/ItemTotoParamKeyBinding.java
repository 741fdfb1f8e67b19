/*
 * Binds item_toto_param_key, a FrameLayout root holding a single TextView, tvTotoParamKey. Each
 * inflate overload ends in bind, which returns a fully populated binding or throws a
 * NullPointerException naming the missing view's resource.
 */
package com.telriro.premiumhelper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telriro.premiumhelper.R;

public final class ItemTotoParamKeyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTotoParamKey;

    private ItemTotoParamKeyBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvTotoParamKey) {
        this.rootView = rootView;
        this.tvTotoParamKey = tvTotoParamKey;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTotoParamKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTotoParamKeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately below, and
        // that step needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_toto_param_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTotoParamKeyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tvTotoParamKey;
            // findChildViewById searches the root's descendants but not the root itself, and
            // returns null for a non-ViewGroup root. The TextView must therefore sit inside the
            // FrameLayout rather than be the FrameLayout.
            TextView tvTotoParamKey = ViewBindings.findChildViewById(rootView, id);
            if (tvTotoParamKey == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a FrameLayout.
            return new ItemTotoParamKeyBinding((FrameLayout) rootView, tvTotoParamKey);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
