/*
 * Binds item_toto_param_value, a LinearLayout row with two TextViews for a parameter's name and
 * weight. Inflation always goes through bind, which fetches name and then weight. bind either
 * builds the binding or throws, naming the first id it could not find.
 */
package com.telriro.premiumhelper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telriro.premiumhelper.R;

public final class ItemTotoParamValueBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTotoParamName;

    @NonNull
    public final TextView tvTotoParamWeight;

    private ItemTotoParamValueBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTotoParamName, @NonNull TextView tvTotoParamWeight) {
        this.rootView = rootView;
        this.tvTotoParamName = tvTotoParamName;
        this.tvTotoParamWeight = tvTotoParamWeight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTotoParamValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTotoParamValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the row itself, and addView then needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_toto_param_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTotoParamValueBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tvTotoParamName;
            // A view with this id that is not a TextView raises ClassCastException at this
            // assignment instead of taking the missing-id path.
            TextView tvTotoParamName = ViewBindings.findChildViewById(rootView, id);
            if (tvTotoParamName == null) {
                break missingId;
            }

            // Reached only when the name view exists, so if weight is missing the error names
            // tvTotoParamWeight.
            id = R.id.tvTotoParamWeight;
            TextView tvTotoParamWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvTotoParamWeight == null) {
                break missingId;
            }

            // Both lookups succeeded; the cast requires the layout root to be a LinearLayout.
            return new ItemTotoParamValueBinding((LinearLayout) rootView, tvTotoParamName,
                    tvTotoParamWeight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
