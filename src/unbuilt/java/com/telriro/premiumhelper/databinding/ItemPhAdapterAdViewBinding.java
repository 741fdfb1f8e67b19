/*
 * Wraps the inflated item_ph_adapter_ad_view layout, whose root FrameLayout is itself the only
 * exposed view, container. Both inflate overloads funnel into bind, which does the casting, so
 * getRoot and container return the same object.
 */
package com.telriro.premiumhelper.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telriro.premiumhelper.R;

public final class ItemPhAdapterAdViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same FrameLayout as rootView, because bind assigns the root to both fields, so the layout
     * needs no child with its own id.
     */
    @NonNull
    public final FrameLayout container;

    private ItemPhAdapterAdViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhAdapterAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhAdapterAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets its layout params apply, but attachToRoot stays false; attaching
        // happens below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_ph_adapter_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhAdapterAdViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout container = (FrameLayout) rootView;

        return new ItemPhAdapterAdViewBinding((FrameLayout) rootView, container);
    }
}
