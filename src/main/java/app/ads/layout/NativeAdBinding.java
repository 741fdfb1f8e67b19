/*
 * Inflates the native ad layout and exposes its ad container and no-ads views through the
 * ViewBinding interface. inflate looks up each required child in turn and throws, naming the first
 * missing one. The kind field then decides how getRoot casts the stored root.
 */
package app.ads.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirator.galnorio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeAdBinding implements ViewBinding {
    /**
     * Picks the root cast in getRoot: 0 for a ConstraintLayout root, any other value for a
     * LinearLayout. inflate always passes 1.
     */
    public final int kind;
    public final ViewGroup rootView;
    public final View nativeAdContainer;
    public final View noAds;

    public NativeAdBinding(final ViewGroup rootView, final View nativeAdContainer, final View noAds, final int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.nativeAdContainer = nativeAdContainer;
        this.noAds = noAds;
    }

    /** The container the ad view goes into (native_ad_container). */
    public FrameLayout getPrimaryView() {
        return (FrameLayout) nativeAdContainer;
    }

    public static NativeAdBinding inflate(final LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller decides where the view is
        // added.
        View view = inflater.inflate(R.layout.layout_native_ad_view, null, false);
        // id always holds the child being looked up, so the exception below names the view that
        // was not found.
        int id = R.id.native_ad_container;
        final FrameLayout nativeAdContainer2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.native_ad_container);
        if (nativeAdContainer2 != null) {
            id = R.id.no_ads;
            final LinearLayout noAds2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.no_ads);
            if (noAds2 != null) {
                // The root is cast to LinearLayout here, so the layout's top element must be one;
                // kind 1 keeps getRoot casting it the same way.
                return new NativeAdBinding((LinearLayout) view, nativeAdContainer2, noAds2, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // The root's type depends on which layout this binding was created for
        switch (kind) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }
}
